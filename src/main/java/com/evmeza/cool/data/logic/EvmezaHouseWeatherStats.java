/*
 * Mutable bean pairing one device's id and name with its list of weather samples. The list
 * reference is stored and returned as given, so callers share it.
 */
package com.evmeza.cool.data.logic;

import java.util.List;

/**
 * Weather samples of one device of a house.
 */
public class EvmezaHouseWeatherStats {

    private long id;
    private String deviceName;
    private List<EvmezaWeatherStat> weatherStats;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public List<EvmezaWeatherStat> getWeatherStats() {
        return weatherStats;
    }

    public void setWeatherStats(List<EvmezaWeatherStat> weatherStats) {
        this.weatherStats = weatherStats;
    }
}
