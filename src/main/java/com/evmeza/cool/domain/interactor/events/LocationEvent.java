package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaLocationData;

/**
 * Wraps one EvmezaLocationData. The caller supplies the success flag.
 */
public class LocationEvent extends Event<EvmezaLocationData> {
    public LocationEvent(EvmezaLocationData evmezaLocationData, boolean success) {
        super(evmezaLocationData, success);
    }
}
