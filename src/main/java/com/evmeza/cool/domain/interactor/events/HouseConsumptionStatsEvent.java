package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaHouseConsumptionStats;

import java.util.List;

/**
 * The payload is a list of EvmezaHouseConsumptionStats entries.
 */
public class HouseConsumptionStatsEvent extends Event<List<EvmezaHouseConsumptionStats>> {
    public HouseConsumptionStatsEvent(List<EvmezaHouseConsumptionStats> data, boolean success) {
        super(data, success);
    }
}
