/*
 * Mutable record of one device's reported state and settings, parceled together with its nested
 * profile and calendar objects. The parcel constructor and writeToParcel must list the fields in
 * the same order and the same types. copy overwrites this object's fields from another through the
 * setters. Those setters turn an empty or null state or status into "off".
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class EvmezaDeviceData implements Parcelable {

    /**
     * String values held by state, status and mode; setState and setStatus fall back to STATE_OFF.
     */
    public static final String STATE_ON = "on";
    public static final String STATE_OFF = "off";
    public static final String STATE_NO_CALENDAR = "no calendar";
    public static final String MODE_COLD = "cool";
    public static final String MODE_HEAT = "heat";
    /**
     * Int codes for splitType; the class itself never checks that the value is one of them.
     */
    public static final int SPLIT_TYPE_HEAT = 1;
    public static final int SPLIT_TYPE_COOL = 2;
    public static final int SPLIT_TYPE_ALL = 3;

    private long id;
    private String name;
    private String state;
    private String status;
    private boolean connected;
    private float calibration;
    private float hysteresis;
    private float temperature;
    private String mode;
    private float setPoint;
    private int splitType;
    private int coolCommands;
    /**
     * Nested parcelables; copy shares these references rather than cloning them.
     */
    private EvmezaDeviceProfileData profile;
    private EvmezaCalendarInfoData calendar;
    private float battery;
    private double energy;
    private boolean relayStatus;

    public EvmezaDeviceData() {
    }

    /**
     * Mirrors writeToParcel step by step; booleans come back from bytes, and nested objects are
     * read with their own class loaders.
     */
    protected EvmezaDeviceData(Parcel in) {
        id = in.readLong();
        name = in.readString();
        state = in.readString();
        status = in.readString();
        // A byte of 0 means false and any other byte means true; writeToParcel writes 1 or 0.
        connected = in.readByte() != 0;
        calibration = in.readFloat();
        hysteresis = in.readFloat();
        temperature = in.readFloat();
        mode = in.readString();
        setPoint = in.readFloat();
        splitType = in.readInt();
        coolCommands = in.readInt();
        // readParcelable returns null when writeParcelable was given null, so a missing profile or
        // calendar stays null after the round trip.
        profile = in.readParcelable(EvmezaDeviceProfileData.class.getClassLoader());
        calendar = in.readParcelable(EvmezaCalendarInfoData.class.getClassLoader());

        battery = in.readFloat();

        energy = in.readDouble();
        relayStatus = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    /**
     * Null or "" becomes "off", so state is never empty once set through here, including when set
     * through copy.
     */
    public void setState(String state) {
        this.state = TextUtils.isEmpty(state) ? STATE_OFF : state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        // Same fallback as setState: an empty status is stored as "off".
        this.status = TextUtils.isEmpty(status) ? STATE_OFF : status;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public float getCalibration() {
        return calibration;
    }

    public void setCalibration(float calibration) {
        this.calibration = calibration;
    }

    public float getHysteresis() {
        return hysteresis;
    }

    public void setHysteresis(float hysteresis) {
        this.hysteresis = hysteresis;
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

    public int getSplitType() {
        return splitType;
    }

    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    public int getCoolCommands() {
        return coolCommands;
    }

    public void setCoolCommands(int coolCommands) {
        this.coolCommands = coolCommands;
    }

    public float getSetPoint() {
        return setPoint;
    }

    public void setSetPoint(float setPoint) {
        this.setPoint = setPoint;
    }

    public EvmezaDeviceProfileData getProfile() {
        return profile;
    }

    public void setProfile(EvmezaDeviceProfileData profile) {
        this.profile = profile;
    }

    public EvmezaCalendarInfoData getCalendar() {
        return calendar;
    }

    public void setCalendar(EvmezaCalendarInfoData calendar) {
        this.calendar = calendar;
    }

    public float getBattery() {
        return battery;
    }

    public void setBattery(float battery) {
        this.battery = battery;
    }

    public double getEnergy() {
        return energy;
    }

    public void setEnergy(double energy) {
        this.energy = energy;
    }

    public boolean isRelayStatus() {
        return relayStatus;
    }

    public void setRelayStatus(boolean relayStatus) {
        this.relayStatus = relayStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(state);
        dest.writeString(status);
        dest.writeByte((byte) (connected ? 1 : 0));
        dest.writeFloat(calibration);
        dest.writeFloat(hysteresis);
        dest.writeFloat(temperature);
        dest.writeString(mode);
        dest.writeFloat(setPoint);
        dest.writeInt(splitType);
        dest.writeInt(coolCommands);
        // writeParcelable also records the class name, which readParcelable needs to find the
        // CREATOR of the nested type.
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(calendar, flags);

        dest.writeFloat(battery);

        dest.writeDouble(energy);
        dest.writeByte((byte) (relayStatus ? 1 : 0));
    }

    public static final Creator<EvmezaDeviceData> CREATOR = new Creator<EvmezaDeviceData>() {
        @Override
        public EvmezaDeviceData createFromParcel(Parcel in) {
            return new EvmezaDeviceData(in);
        }

        @Override
        public EvmezaDeviceData[] newArray(int size) {
            return new EvmezaDeviceData[size];
        }
    };

    /**
     * A null argument leaves this object unchanged. Values pass through the setters, so an empty
     * state or status becomes "off". The profile and calendar objects are shared afterwards, so a
     * change made through one device shows in the other.
     */
    public void copy(EvmezaDeviceData deviceData) {
        if (deviceData != null) {
            setId(deviceData.getId());
            setName(deviceData.getName());
            setState(deviceData.getState());
            setStatus(deviceData.getStatus());
            setConnected(deviceData.isConnected());
            setCalibration(deviceData.getCalibration());
            setHysteresis(deviceData.getHysteresis());
            setTemperature(deviceData.getTemperature());
            setMode(deviceData.getMode());
            setSetPoint(deviceData.getSetPoint());
            setSplitType(deviceData.getSplitType());
            setCoolCommands(deviceData.getCoolCommands());
            setProfile(deviceData.getProfile());
            setCalendar(deviceData.getCalendar());
            setBattery(deviceData.getBattery());
            setEnergy(deviceData.getEnergy());
            setRelayStatus(deviceData.isRelayStatus());
        }
    }

}
