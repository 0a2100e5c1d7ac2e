/*
 * Carries a house user's name, surnames, distance, coordinates and last-seen time between Android
 * components via a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: two strings, then three doubles, then the time string. Reordering one
 * side alone would mix up values such as latitude and longitude without raising any error.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a user of a house was last seen. locationTime is kept as the server sent it.
 */
public class EvmezaHouseUserLocationData implements Parcelable {

    private String name;
    private String surnames;
    /**
     * No unit is applied here; the value is stored and parcelled exactly as given.
     */
    private double distance;
    private double latitude;
    private double longitude;
    private String locationTime;

    public EvmezaHouseUserLocationData() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected EvmezaHouseUserLocationData(Parcel in) {
        name = in.readString();
        surnames = in.readString();
        // Three doubles come in a row: distance, latitude, longitude. Since they share a type,
        // swapping any two here would silently swap the values instead of failing.
        distance = in.readDouble();
        latitude = in.readDouble();
        longitude = in.readDouble();
        locationTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(surnames);
        dest.writeDouble(distance);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(locationTime);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays.
     */
    public static final Creator<EvmezaHouseUserLocationData> CREATOR = new Creator<EvmezaHouseUserLocationData>() {
        @Override
        public EvmezaHouseUserLocationData createFromParcel(Parcel in) {
            return new EvmezaHouseUserLocationData(in);
        }

        @Override
        public EvmezaHouseUserLocationData[] newArray(int size) {
            return new EvmezaHouseUserLocationData[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurnames() {
        return surnames;
    }

    public void setSurnames(String surnames) {
        this.surnames = surnames;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }
}
