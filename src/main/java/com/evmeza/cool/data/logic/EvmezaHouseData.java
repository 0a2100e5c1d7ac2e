/*
 * Holds one house's state (id, name, location, geolocation flags and radius, weather, and lists of
 * devices, invitations and per-user locations) and carries it between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so adding, removing or reordering a field means changing both in step. copy overwrites every
 * field except id from another house and shares that house's list and object references rather
 * than duplicating them.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvmezaHouseData implements Parcelable {

    /**
     * Android's Parcel looks up this static CREATOR to rebuild instances, and createFromParcel
     * hands straight off to the protected Parcel constructor.
     */
    public static final Creator<EvmezaHouseData> CREATOR = new Creator<EvmezaHouseData>() {
        @Override
        public EvmezaHouseData createFromParcel(Parcel in) {
            return new EvmezaHouseData(in);
        }

        @Override
        public EvmezaHouseData[] newArray(int size) {
            return new EvmezaHouseData[size];
        }
    };
    private long id;
    private String name;
    private EvmezaLocationData location;
    private boolean geolocation;
    private boolean geolocationStatus;
    private int radioGeolocation;
    private EvmezaHouseWeatherData weather;
    private List<EvmezaDeviceData> devices;
    private List<EvmezaHouseInvitationData> invitations;
    private List<EvmezaHouseUserLocationData> locations;

    public EvmezaHouseData() {
    }

    /**
     * The reads mirror writeToParcel: long, string, parcelable location, two boolean bytes, int,
     * parcelable weather, then three typed lists. A single mismatch shifts every later read onto
     * the wrong bytes.
     */
    protected EvmezaHouseData(Parcel in) {
        id = in.readLong();
        name = in.readString();
        location = in.readParcelable(EvmezaLocationData.class.getClassLoader());
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        geolocation = in.readByte() != 0;
        geolocationStatus = in.readByte() != 0;
        radioGeolocation = in.readInt();
        weather = in.readParcelable(EvmezaHouseWeatherData.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // list stays null after the round trip.
        devices = in.createTypedArrayList(EvmezaDeviceData.CREATOR);
        invitations = in.createTypedArrayList(EvmezaHouseInvitationData.CREATOR);
        locations = in.createTypedArrayList(EvmezaHouseUserLocationData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        // writeParcelable records the object's class name, which is why the constructor passes
        // each nested class's loader to readParcelable. A null location or weather is written and
        // read back as null.
        dest.writeParcelable(location, flags);
        dest.writeByte((byte) (geolocation ? 1 : 0));
        dest.writeByte((byte) (geolocationStatus ? 1 : 0));
        dest.writeInt(radioGeolocation);
        dest.writeParcelable(weather, flags);
        dest.writeTypedList(devices);
        dest.writeTypedList(invitations);
        dest.writeTypedList(locations);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public void setLocation(EvmezaLocationData location) {
        this.location = location;
    }

    public EvmezaLocationData getLocation() {
        return location;
    }

    public boolean hasGeolocation() {
        return geolocation;
    }

    public void setGeolocation(boolean geolocation) {
        this.geolocation = geolocation;
    }

    public int getRadioGeolocation() {
        return radioGeolocation;
    }

    public void setRadioGeolocation(int radioGeolocation) {
        this.radioGeolocation = radioGeolocation;
    }

    public EvmezaHouseWeatherData getWeather() {
        return weather;
    }

    public void setWeather(EvmezaHouseWeatherData weather) {
        this.weather = weather;
    }

    public List<EvmezaDeviceData> getDevices() {
        return devices;
    }

    public void setDevices(List<EvmezaDeviceData> devices) {
        this.devices = devices;
    }

    public List<EvmezaHouseInvitationData> getInvitations() {
        return invitations;
    }

    public void setInvitations(List<EvmezaHouseInvitationData> invitations) {
        this.invitations = invitations;
    }

    public List<EvmezaHouseUserLocationData> getLocations() {
        return locations;
    }

    public void setLocations(List<EvmezaHouseUserLocationData> locations) {
        this.locations = locations;
    }

    public boolean isGeolocationStatus() {
        return geolocationStatus;
    }

    public void setGeolocationStatus(boolean geolocationStatus) {
        this.geolocationStatus = geolocationStatus;
    }

    /**
     * Every field except id is replaced, so this house keeps its identity, and a null argument
     * changes nothing. Lists and nested objects are assigned by reference, so later edits to the
     * source's device list also show up in this house.
     */
    public void copy(EvmezaHouseData house) {
        if(house != null) {
            setName(house.getName());
            setLocation(house.getLocation());
            setGeolocation(house.hasGeolocation());
            setGeolocationStatus(house.isGeolocationStatus());
            setRadioGeolocation(house.getRadioGeolocation());
            setWeather(house.getWeather());
            setDevices(house.getDevices());
            setInvitations(house.getInvitations());
            setLocations(house.getLocations());
        }
    }
}
