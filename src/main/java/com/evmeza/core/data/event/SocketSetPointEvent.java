/*
 * Socket event keyed "setpoint" carrying the new setpoint, relay status, a profile and a use mode
 * string.
 */
package com.evmeza.core.data.event;

import com.evmeza.core.data.SocketProfileData;

public class SocketSetPointEvent extends SocketEvent {
    public static final String KEY = "setpoint";

    /**
     * Only useMode has a setter; the other fields keep their defaults of 0 or null unless filled
     * elsewhere.
     */
    private double setpoint;
    private int relayStatus;
    private SocketProfileData profile;
    private String useMode;

    public SocketSetPointEvent() {
        super(KEY);
    }

    public double getSetPoint() {
        return setpoint;
    }

    public int getRelayStatus() {
        return relayStatus;
    }

    public SocketProfileData getProfile() {
        return profile;
    }

    public String getUseMode() {
        return useMode;
    }

    public void setUseMode(String useMode) {
        this.useMode = useMode;
    }
}
