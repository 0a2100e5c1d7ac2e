/*
 * Socket event keyed "relay" carrying an int relay status, 0 by default.
 */
package com.evmeza.core.data.event;

public class SocketRelayEvent extends SocketEvent {

    public static final String KEY = "relay";
    private int relayStatus;

    public SocketRelayEvent() {
        super(KEY);
    }

    public int getRelayStatus() {
        return relayStatus;
    }
}
