/*
 * Holds one device profile from the server: user id, profile id, name, target temperature, and
 * mode, color and device as strings, plus whether the profile is active. There are no setters, so
 * unfilled fields read as 0, false or null.
 */
package com.evmeza.core.data;

public class ServerDeviceProfileData {

    private long user;
    private long profileId;
    private String name;
    private float temperature;
    private String mode;
    private String color;
    private String device;
    private boolean active;

    public long getUser() {
        return user;
    }

    public long getProfileId() {
        return profileId;
    }

    public String getName() {
        return name;
    }

    public float getTemperature() {
        return temperature;
    }

    public String getMode() {
        return mode;
    }

    public String getColor() {
        return color;
    }

    public String getDevice() {
        return device;
    }

    public boolean isActive() {
        return active;
    }
}
