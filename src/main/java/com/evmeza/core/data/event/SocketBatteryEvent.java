/*
 * Socket event keyed "battery" carrying a battery level read through its getter.
 */
package com.evmeza.core.data.event;

public class SocketBatteryEvent extends SocketEvent {

    public static final String KEY = "battery";
    private double batteryLevel;

    public SocketBatteryEvent() {
        super(KEY);
    }

    public double getBatteryLevel() {
        return batteryLevel;
    }
}
