/*
 * Event holding a list of EvmezaDeviceProfileData. DeviceProfileEvent carries a single entry.
 */
package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;

import java.util.List;

public class DeviceProfilesEvent extends Event<List<EvmezaDeviceProfileData>> {
    public DeviceProfilesEvent(List<EvmezaDeviceProfileData> data, boolean success) {
        super(data, success);
    }
}
