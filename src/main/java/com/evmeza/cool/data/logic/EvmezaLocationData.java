/*
 * Carries a house address (city, address, postal code, country) and its latitude and longitude
 * between Android components via a Parcel. Four strings are written first and two doubles last,
 * and the Parcel constructor reads them back in the same order. Adding a field means adding it at
 * the same position on both sides.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Address and coordinates of a house.
 */
public class EvmezaLocationData implements Parcelable {

    private String city;
    private String address;
    private String postalCode;
    private String country;
    private double latitude;
    private double longitude;

    public EvmezaLocationData() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected EvmezaLocationData(Parcel in) {
        city = in.readString();
        address = in.readString();
        postalCode = in.readString();
        country = in.readString();
        // latitude is read before longitude, matching writeToParcel. Both are doubles, so a swap
        // would not fail; it would only misplace the point.
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(postalCode);
        dest.writeString(country);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays.
     */
    public static final Creator<EvmezaLocationData> CREATOR = new Creator<EvmezaLocationData>() {
        @Override
        public EvmezaLocationData createFromParcel(Parcel in) {
            return new EvmezaLocationData(in);
        }

        @Override
        public EvmezaLocationData[] newArray(int size) {
            return new EvmezaLocationData[size];
        }
    };

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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
}
