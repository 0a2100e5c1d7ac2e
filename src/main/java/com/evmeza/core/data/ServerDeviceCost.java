/*
 * Pairs a device name with its current cost as a double.
 */
package com.evmeza.core.data;

public class ServerDeviceCost {

    private double currentCost;
    private String name;

    public double getCurrentCost() {
        return currentCost;
    }

    public String getName() {
        return name;
    }
}
