/*
 * Socket event keyed "connection" reporting whether a device is connected; false by default.
 */
package com.evmeza.core.data.event;

public class SocketConnectionEvent extends SocketEvent {

    public static final String KEY = "connection";
    private boolean connected;

    public SocketConnectionEvent() {
        super(KEY);
    }

    public boolean isConnected() {
        return connected;
    }
}
