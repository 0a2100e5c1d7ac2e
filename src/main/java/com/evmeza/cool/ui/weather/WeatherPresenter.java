/*
 * Requests the two pieces of data the weather screen shows for a house.
 */
package com.evmeza.cool.ui.weather;

public interface WeatherPresenter {
    void loadHouseWeatherForecast(long houseId);

    void loadHouseData(long houseId);
}
