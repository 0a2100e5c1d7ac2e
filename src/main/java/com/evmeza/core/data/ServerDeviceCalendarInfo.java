/*
 * Holds one device's calendar state as read from the server: id, name, profile id, target
 * temperature, mode and three period strings. There are no setters, so fields stay 0 or null
 * unless filled from outside.
 */
package com.evmeza.core.data;

/**
 * Calendar state of a device. The period values are strings; ServerMapper parses only
 * nextCalendarPeriod as a date.
 */
public class ServerDeviceCalendarInfo {

    private long id;
    private String name;
    private long profileId;
    private float temperature;
    private String mode;
    private String stopCalendarPeriod;
    private String nextCalendarPeriod;
    /**
     * noCalendarLimit is kept as a string like the period values, not as a flag.
     */
    private String noCalendarLimit;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getProfileId() {
        return profileId;
    }

    public float getTemperature() {
        return temperature;
    }

    public String getMode() {
        return mode;
    }

    public String getStopCalendarPeriod() {
        return stopCalendarPeriod;
    }

    public String getNextCalendarPeriod() {
        return nextCalendarPeriod;
    }

    public String getNoCalendarLimit() {
        return noCalendarLimit;
    }
}
