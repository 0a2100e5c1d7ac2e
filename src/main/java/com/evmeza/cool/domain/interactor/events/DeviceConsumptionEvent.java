package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaDeviceCosts;

/**
 * Holds a single EvmezaDeviceCosts object, despite the constructor's parameter name.
 */
public class DeviceConsumptionEvent extends Event<EvmezaDeviceCosts> {

    public DeviceConsumptionEvent(EvmezaDeviceCosts deviceCostsList, boolean success) {
        super(deviceCostsList, success);
    }
}
