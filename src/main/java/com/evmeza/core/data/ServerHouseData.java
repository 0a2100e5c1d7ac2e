/*
 * Holds a house's address and location as sent by the server: name, city, address, postal code,
 * country, coordinates, a geolocation radius and two geolocation flags. It is read only through
 * getters, and unfilled fields read as 0, false or null.
 */
package com.evmeza.core.data;

public class ServerHouseData {

    private long id;
    private String name;
    private String city;
    private String address;
    private String postalCode;
    private String country;
    private double latitude;
    private double longitude;
    private int radioGeolocation;
    private boolean geolocation;
    private boolean geolocationStatus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadioGeolocation() {
        return radioGeolocation;
    }

    /**
     * These boolean getters use has- instead of is-. geolocation and geolocationStatus are
     * separate flags, and each getter returns its own field.
     */
    public boolean hasGeolocation() {
        return geolocation;
    }

    public boolean hasGeolocationStatus() {
        return geolocationStatus;
    }
}
