/*
 * Mutable holder for one calendar's info (id, name, profile id, temperature, mode and three period
 * values). It is flattened to a Parcel and rebuilt from one, field by field in the same order. The
 * nullable next period is encoded as -1 because a Parcel long cannot hold null.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Calendar info carried inside EvmezaDeviceData and written as a parcel.
 */
public class EvmezaCalendarInfoData implements Parcelable {

    private long id;
    private String name;
    private long profileId;
    private float temperature;
    private String mode;
    private String stopCalendarPeriod;
    /**
     * Boxed so that null can mean there is no next period; writeToParcel stores null as -1.
     */
    private Long nextCalendarPeriod;
    private String noCalendarLimit;

    public EvmezaCalendarInfoData() {
        //no-op
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side without
     * the other shifts every later value.
     */
    private EvmezaCalendarInfoData(Parcel in) {
        id = in.readLong();
        name = in.readString();
        profileId = in.readLong();
        temperature = in.readFloat();
        mode = in.readString();
        stopCalendarPeriod = in.readString();
        // The primitive read is boxed here, and the check below unboxes it to compare with -1.
        nextCalendarPeriod = in.readLong();
        // -1 marks a missing next calendar period
        if (nextCalendarPeriod == -1) {
            nextCalendarPeriod = null;
        }
        noCalendarLimit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(profileId);
        dest.writeFloat(temperature);
        dest.writeString(mode);
        dest.writeString(stopCalendarPeriod);
        // A null period is written as -1 and read back as null. A real period of -1 comes back as
        // null too.
        if (nextCalendarPeriod != null) {
            dest.writeLong(nextCalendarPeriod);
        } else {
            dest.writeLong(-1);
        }
        // Written last, so it must stay the last value read in the parcel constructor.
        dest.writeString(noCalendarLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EvmezaCalendarInfoData> CREATOR = new Creator<EvmezaCalendarInfoData>() {
        @Override
        public EvmezaCalendarInfoData createFromParcel(Parcel in) {
            return new EvmezaCalendarInfoData(in);
        }

        @Override
        public EvmezaCalendarInfoData[] newArray(int size) {
            return new EvmezaCalendarInfoData[size];
        }
    };

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public String getStopCalendarPeriod() {
        return stopCalendarPeriod;
    }

    /**
     * Stores the argument into stopCalendarPeriod despite the parameter's name.
     */
    public void setStopCalendarPeriod(String stopUntilCalendarPeriod) {
        this.stopCalendarPeriod = stopUntilCalendarPeriod;
    }

    public Long getNextCalendarPeriod() {
        return nextCalendarPeriod;
    }

    public void setNextCalendarPeriod(Long nextCalendarPeriod) {
        this.nextCalendarPeriod = nextCalendarPeriod;
    }

    public String getNoCalendarLimit() {
        return noCalendarLimit;
    }

    /**
     * Stores the argument into noCalendarLimit; the parameter name does not match the field it
     * sets.
     */
    public void setNoCalendarLimit(String nextCalendarEvent) {
        this.noCalendarLimit = nextCalendarEvent;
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

    public long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
