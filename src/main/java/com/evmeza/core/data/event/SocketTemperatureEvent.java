/*
 * Socket event keyed "temperature" reporting a temperature reading together with the relay status,
 * both read-only and zero until populated.
 */
package com.evmeza.core.data.event;

public class SocketTemperatureEvent extends SocketEvent {

    public static final String KEY = "temperature";
    private double temperature;
    private int relayStatus;

    public SocketTemperatureEvent() {
        super(KEY);
    }

    public double getTemperature() {
        return temperature;
    }

    public int getRelayStatus() {
        return relayStatus;
    }
}
