package com.evmeza.cool.data.logic;

/**
 * A circular fence around a house. The id is the house id and the radius is in metres.
 */
public class EvmezaGeofence {

    private final long id;
    private final double longitude;
    private final double latitude;
    private final int radius;

    public EvmezaGeofence(long id, double longitude, double latitude, int radius) {
        this.id = id;
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
    }

    public long getId() {
        return id;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getRadius() {
        return radius;
    }
}
