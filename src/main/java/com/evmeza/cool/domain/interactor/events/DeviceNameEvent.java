/*
 * Event holding a String payload with a success flag the caller supplies.
 */
package com.evmeza.cool.domain.interactor.events;

public class DeviceNameEvent extends Event<String> {
    public DeviceNameEvent(String data, boolean success) {
        super(data, success);
    }
}
