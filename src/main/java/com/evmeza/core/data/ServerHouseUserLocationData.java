package com.evmeza.core.data;

/**
 * Where a user of a house was last seen. locationTime is kept as the server sends it.
 */
public class ServerHouseUserLocationData {

    private String name;
    private String surnames;
    private double distance;
    private double latitude;
    private double longitude;
    private String locationTime;

    public String getName() {
        return name;
    }

    public String getSurnames() {
        return surnames;
    }

    public double getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocationTime() {
        return locationTime;
    }
}
