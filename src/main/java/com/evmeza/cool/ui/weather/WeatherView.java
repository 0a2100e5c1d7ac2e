/*
 * Screen contract the weather presenter drives; showLoading and hideLoading come from BaseView,
 * and this interface adds rendering of the forecast and the house data.
 */
package com.evmeza.cool.ui.weather;

import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherForecast;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

public interface WeatherView extends BaseView {
    void renderForecast(List<EvmezaHouseWeatherForecast> houseForecasts);

    void renderHouseInfo(EvmezaHouseData houseData);
}
