package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaRateData;

/**
 * Wraps one EvmezaRateData for delivery through getData().
 */
public class RateEvent extends Event<EvmezaRateData> {

    public RateEvent(EvmezaRateData data, boolean success) {
        super(data, success);
    }
}
