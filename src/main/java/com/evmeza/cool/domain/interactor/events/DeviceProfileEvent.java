package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;

/**
 * A single EvmezaDeviceProfileData. DeviceProfilesEvent carries the list form.
 */
public class DeviceProfileEvent extends Event<EvmezaDeviceProfileData> {
    public DeviceProfileEvent(EvmezaDeviceProfileData data, boolean success) {
        super(data, success);
    }
}
