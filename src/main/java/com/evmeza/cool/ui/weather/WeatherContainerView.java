/*
 * Callback that a hosting screen implements so its fragment can close it.
 */
package com.evmeza.cool.ui.weather;

public interface WeatherContainerView {
    void closeWeather();
}
