/*
 * Carries one rate band (an optional id, a cost, and start and stop hours and minutes) between
 * Android components via a Parcel. writeToParcel emits a presence byte for id, then the cost as a
 * double and four ints, and the Parcel constructor reads exactly that sequence. Hours and minutes
 * are stored and parcelled as given, with no conversion between them.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One time-of-day band of a rate and its cost. id is boxed so it can be null, and is parcelled as
 * a presence byte followed by the value.
 */
public class EvmezaRatePeriodData implements Parcelable {

    private Long id;
    private double cost;
    private int startHour;
    private int startMinute;
    private int stopHour;
    private int stopMinute;

    public EvmezaRatePeriodData() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected EvmezaRatePeriodData(Parcel in) {
        // Reads the id only after a non-zero presence byte. Otherwise id stays null and the next
        // bytes are the cost.
        id = in.readByte() == 0 ? null : in.readLong();
        cost = in.readDouble();
        startHour = in.readInt();
        startMinute = in.readInt();
        stopHour = in.readInt();
        stopMinute = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only the byte 0. An id of 7 writes 1 and then 7, so the reader knows
        // whether a long follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeDouble(cost);
        // Writes start before stop and hour before minute, the order the constructor reads them.
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(stopHour);
        dest.writeInt(stopMinute);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<EvmezaRatePeriodData> CREATOR = new Creator<EvmezaRatePeriodData>() {
        @Override
        public EvmezaRatePeriodData createFromParcel(Parcel in) {
            return new EvmezaRatePeriodData(in);
        }

        @Override
        public EvmezaRatePeriodData[] newArray(int size) {
            return new EvmezaRatePeriodData[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getStopHour() {
        return stopHour;
    }

    public void setStopHour(int stopHour) {
        this.stopHour = stopHour;
    }

    public int getStopMinute() {
        return stopMinute;
    }

    public void setStopMinute(int stopMinute) {
        this.stopMinute = stopMinute;
    }
}
