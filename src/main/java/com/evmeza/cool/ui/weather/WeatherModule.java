/*
 * Dagger module that keeps the WeatherView passed at construction and builds a
 * WeatherPresenterImpl for it from the two interactors the component supplies. The binding is
 * unscoped, so each request creates a new presenter.
 */
package com.evmeza.cool.ui.weather;

import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.WeatherInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class WeatherModule {

    private final WeatherView mWeatherView;

    public WeatherModule(WeatherView view) {
        mWeatherView = view;
    }

    @Provides
    public WeatherPresenter providePresenter(WeatherInteractor weatherInteractor, HouseInteractor houseInteractor) {
        return new WeatherPresenterImpl(mWeatherView, weatherInteractor, houseInteractor);
    }
}
