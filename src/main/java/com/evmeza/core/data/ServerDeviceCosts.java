/*
 * Mutable holder that pairs one total current cost with a list of per-device cost entries.
 */
package com.evmeza.core.data;

import java.util.List;

public class ServerDeviceCosts {

    private double currentCost;
    private List<ServerDeviceCost> devices;

    public double getCurrentCost() {
        return currentCost;
    }

    public void setCurrentCost(double currentCost) {
        this.currentCost = currentCost;
    }

    /**
     * Returns the stored list reference itself, so a caller editing it changes this object; it is
     * null unless a list was assigned.
     */
    public List<ServerDeviceCost> getDevices() {
        return devices;
    }

    public void setDevices(List<ServerDeviceCost> devices) {
        this.devices = devices;
    }
}
