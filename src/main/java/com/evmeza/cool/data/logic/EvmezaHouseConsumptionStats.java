/*
 * Mutable bean grouping one device's consumption data for a house: id and deviceName identify the
 * device, timeConsumption holds a single time figure, and consumptionStats holds the per-sample
 * entries.
 */
package com.evmeza.cool.data.logic;

import java.util.List;

/**
 * Consumption of one device of a house. timeConsumption is in milliseconds.
 */
public class EvmezaHouseConsumptionStats {

    private long id;
    private String deviceName;
    private long timeConsumption;
    private List<EvmezaConsumptionStat> consumptionStats;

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

    public long getTimeConsumption() {
        return timeConsumption;
    }

    public void setTimeConsumption(long timeConsumption) {
        this.timeConsumption = timeConsumption;
    }

    public List<EvmezaConsumptionStat> getConsumptionStats() {
        return consumptionStats;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through the getter.
     */
    public void setConsumptionStats(List<EvmezaConsumptionStat> consumptionStats) {
        this.consumptionStats = consumptionStats;
    }
}
