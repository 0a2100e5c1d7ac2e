/*
 * Subscription message holding one device id; it does not extend SocketEvent.
 */
package com.evmeza.core.data.event;

public class SocketSubscriptionEvent {

    public static final String KEY = "subscribe";
    private long deviceId;

    public SocketSubscriptionEvent(long deviceId) {
        this.deviceId = deviceId;
    }
}
