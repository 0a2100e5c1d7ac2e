/*
 * Carries a house's current temperature, icon id and time string between Android components via a
 * Parcel. The constructor reads a float, a string and a string, the same order writeToParcel
 * writes them.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Current weather at a house. time is kept as the server sent it.
 */
public class EvmezaHouseWeatherData implements Parcelable {

    private float temperature;
    private String iconId;
    private String time;

    public EvmezaHouseWeatherData() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected EvmezaHouseWeatherData(Parcel in) {
        // Temperature comes first in the parcel. Reading a string before it would misread the
        // bytes.
        temperature = in.readFloat();
        iconId = in.readString();
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(temperature);
        dest.writeString(iconId);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays.
     */
    public static final Creator<EvmezaHouseWeatherData> CREATOR = new Creator<EvmezaHouseWeatherData>() {
        @Override
        public EvmezaHouseWeatherData createFromParcel(Parcel in) {
            return new EvmezaHouseWeatherData(in);
        }

        @Override
        public EvmezaHouseWeatherData[] newArray(int size) {
            return new EvmezaHouseWeatherData[size];
        }
    };

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
