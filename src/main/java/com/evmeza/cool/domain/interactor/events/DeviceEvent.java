package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaDeviceData;

/**
 * Wraps one EvmezaDeviceData. HouseDevicesEvent carries the list form.
 */
public class DeviceEvent extends Event<EvmezaDeviceData> {
    public DeviceEvent(EvmezaDeviceData data, boolean success) {
        super(data, success);
    }
}
