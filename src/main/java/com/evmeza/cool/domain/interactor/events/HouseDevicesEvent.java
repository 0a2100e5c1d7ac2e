package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaDeviceData;

import java.util.List;

/**
 * A list of EvmezaDeviceData. DeviceEvent carries a single entry.
 */
public class HouseDevicesEvent extends Event<List<EvmezaDeviceData>> {
    public HouseDevicesEvent(List<EvmezaDeviceData> deviceList, boolean success) {
        super(deviceList, success);
    }
}
