/*
 * Socket event keyed "usemode" carrying a setpoint, relay status and current profile, all
 * read-only.
 */
package com.evmeza.core.data.event;

import com.evmeza.core.data.SocketProfileData;

public class SocketUseModeEvent extends SocketEvent {
    public static final String KEY = "usemode";

    private double setpoint;
    private int relayStatus;
    private SocketProfileData currentProfile;

    public SocketUseModeEvent() {
        super(KEY);
    }

    public double getSetPoint() {
        return setpoint;
    }

    public int getRelayStatus() {
        return relayStatus;
    }

    /**
     * Returns the profile reference, which is null when the event carried none.
     */
    public SocketProfileData getCurrentProfile() {
        return currentProfile;
    }
}
