/*
 * Activity-scoped Dagger component that injects a WeatherFragment, using app-wide bindings from
 * AppComponent and the presenter binding from WeatherModule.
 */
package com.evmeza.cool.ui.weather;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = WeatherModule.class)
public interface WeatherComponent {

    void inject(WeatherFragment WeatherFragment);

    WeatherPresenter getWeatherPresenter();
}
