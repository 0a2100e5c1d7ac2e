/*
 * Carries one temperature profile (owner, id, name, target temperature, mode, color, device and
 * active flag) between Android components through a Parcel. The Parcel constructor must read
 * fields in the same order writeToParcel writes them. equals and hashCode depend only on
 * profileId, so two objects with different names but the same id match in sets and list lookups.
 * NO_PROFILE is a shared instance built with the no-arg constructor, so its profileId is 0.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A temperature profile. Profile id 0 is the "no profile" entry, and two profiles are equal when
 * their profile ids are.
 */
public class EvmezaDeviceProfileData implements Parcelable {

    /**
     * Shared instance with every field at its default, so name is null and toString returns null.
     * Mutating it through a setter changes it for every holder of this reference.
     */
    public static final EvmezaDeviceProfileData NO_PROFILE = new EvmezaDeviceProfileData();

    private long user;
    private long profileId;
    private String name;
    private float temperature;
    private String mode;
    private String color;
    private String device;
    private boolean active;

    public EvmezaDeviceProfileData() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected EvmezaDeviceProfileData(Parcel in) {
        user = in.readLong();
        profileId = in.readLong();
        name = in.readString();
        temperature = in.readFloat();
        mode = in.readString();
        color = in.readString();
        device = in.readString();
        // The boolean travels as one byte. Any non-zero byte reads back as true, matching the 1 or
        // 0 written by writeToParcel.
        active = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(user);
        dest.writeLong(profileId);
        dest.writeString(name);
        dest.writeFloat(temperature);
        dest.writeString(mode);
        dest.writeString(color);
        dest.writeString(device);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays when unparcelling.
     */
    public static final Creator<EvmezaDeviceProfileData> CREATOR = new Creator<EvmezaDeviceProfileData>() {
        @Override
        public EvmezaDeviceProfileData createFromParcel(Parcel in) {
            return new EvmezaDeviceProfileData(in);
        }

        @Override
        public EvmezaDeviceProfileData[] newArray(int size) {
            return new EvmezaDeviceProfileData[size];
        }
    };

    public long getUser() {
        return user;
    }

    public void setUser(long user) {
        this.user = user;
    }

    public long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean equals(Object o) {
        // Only profileId is compared, so copies with edited names or temperatures still count as
        // equal. null or any other type gives false.
        return o instanceof EvmezaDeviceProfileData && ((EvmezaDeviceProfileData) o).profileId == profileId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, keeping it consistent
        // with equals. For example, profileId 5 gives 5.
        return (int) (profileId ^ (profileId >>> 32));
    }

    /**
     * ComboBox shows a profile by its toString(), so this is the name.
     */
    @Override
    public String toString() {
        // May return null when the name was never set, as for NO_PROFILE.
        return name;
    }
}
