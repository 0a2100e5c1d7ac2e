/*
 * Read-only record of one consumption sample: a time figure, an energy figure and a start time
 * string.
 */
package com.evmeza.core.data;

public class ServerConsumptionStats {
    private double timeConsumption;
    private float energyConsumption;
    private String startTime;

    public double getTimeConsumption() {
        return timeConsumption;
    }

    public float getEnergyConsumption() {
        return energyConsumption;
    }

    /**
     * Returns the startTime field; no method here assigns it.
     */
    public String getTime() {
        return startTime;
    }
}
