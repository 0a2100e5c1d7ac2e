package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaDeviceStatsData;

import java.util.List;

/**
 * A list of EvmezaDeviceStatsData, delivered unchanged to onSuccess.
 */
public class HouseStatsEvent extends Event<List<EvmezaDeviceStatsData>> {
    public HouseStatsEvent(List<EvmezaDeviceStatsData> data, boolean success) {
        super(data, success);
    }
}
