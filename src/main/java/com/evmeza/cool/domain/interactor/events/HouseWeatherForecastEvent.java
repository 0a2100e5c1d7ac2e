package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaHouseWeatherForecast;

import java.util.List;

/**
 * A list of EvmezaHouseWeatherForecast entries, passed through getData().
 */
public class HouseWeatherForecastEvent extends Event<List<EvmezaHouseWeatherForecast>> {
    public HouseWeatherForecastEvent(List<EvmezaHouseWeatherForecast> data, boolean success) {
        super(data, success);
    }
}
