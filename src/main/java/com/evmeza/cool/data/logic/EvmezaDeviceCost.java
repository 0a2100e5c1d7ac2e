/*
 * Holds a device name with its current cost as a plain mutable bean; the getters and setters read
 * and write the two fields directly, with no checks.
 */
package com.evmeza.cool.data.logic;

public class EvmezaDeviceCost {

    private double currentCost;
    private String name;

    public double getCurrentCost() {
        return currentCost;
    }

    public void setCurrentCost(double currentCost) {
        this.currentCost = currentCost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
