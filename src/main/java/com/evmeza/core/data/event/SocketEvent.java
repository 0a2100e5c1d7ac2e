/*
 * Base for socket events: a final key fixed at construction and a device id with no setter.
 */
package com.evmeza.core.data.event;

public class SocketEvent {

    private final String event;
    private long deviceId;

    public SocketEvent(String key) {
        this.event = key;
    }

    public String getKey() {
        return event;
    }

    public long getDeviceId() {
        return deviceId;
    }
}
