/*
 * Groups a device's id and name with its list of weather samples.
 */
package com.evmeza.core.data;

import java.util.List;

/**
 * Weather samples of one device of a house.
 */
public class ServerHouseWeatherStats {

    private long id;
    private String deviceName;
    private List<ServerWeatherStats> weatherStats;

    public long getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns the stored list itself, or null if none was set, so callers share that one list.
     */
    public List<ServerWeatherStats> getWeatherStats() {
        return weatherStats;
    }
}
