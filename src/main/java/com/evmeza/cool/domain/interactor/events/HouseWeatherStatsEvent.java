package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaHouseWeatherStats;

import java.util.List;

/**
 * A list of EvmezaHouseWeatherStats entries. The list may be null.
 */
public class HouseWeatherStatsEvent extends Event<List<EvmezaHouseWeatherStats>> {
    public HouseWeatherStatsEvent(List<EvmezaHouseWeatherStats> data, boolean success) {
        super(data, success);
    }

}
