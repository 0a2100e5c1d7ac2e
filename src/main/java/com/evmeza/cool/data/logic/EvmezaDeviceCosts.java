/*
 * Holds a current cost total and a list of per-device costs through plain accessors, with no
 * checks; devices stays null until setDevices is called.
 */
package com.evmeza.cool.data.logic;

import java.util.List;

public class EvmezaDeviceCosts {

    private double currentCost;
    private List<EvmezaDeviceCost> devices;

    public double getCurrentCost() {
        return currentCost;
    }

    public void setCurrentCost(double currentCost) {
        this.currentCost = currentCost;
    }

    public List<EvmezaDeviceCost> getDevices() {
        return devices;
    }

    public void setDevices(List<EvmezaDeviceCost> devices) {
        this.devices = devices;
    }
}
