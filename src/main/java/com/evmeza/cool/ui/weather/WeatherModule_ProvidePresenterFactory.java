/*
 * Dagger factory for the WeatherModule presenter binding. It keeps the module and the two
 * interactor providers. Each get() pulls interactors from the providers, passes them to
 * providePresenter and returns the result. create is a static shorthand for the constructor.
 */
package com.evmeza.cool.ui.weather;

import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.WeatherInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherModule_ProvidePresenterFactory
    implements Factory<WeatherPresenter> {
  private final WeatherModule module;

  private final Provider<WeatherInteractor> weatherInteractorProvider;

  private final Provider<HouseInteractor> houseInteractorProvider;

  public WeatherModule_ProvidePresenterFactory(
      WeatherModule module,
      Provider<WeatherInteractor> weatherInteractorProvider,
      Provider<HouseInteractor> houseInteractorProvider) {
    // These asserts run only when the JVM enables assertions; otherwise null arguments are stored
    // as given.
    assert module != null;
    this.module = module;
    assert weatherInteractorProvider != null;
    this.weatherInteractorProvider = weatherInteractorProvider;
    assert houseInteractorProvider != null;
    this.houseInteractorProvider = houseInteractorProvider;
  }

  @Override
  public WeatherPresenter get() {
    WeatherPresenter provided =
        module.providePresenter(
            weatherInteractorProvider.get(), houseInteractorProvider.get());
    // A null presenter is rejected because the binding is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WeatherPresenter> create(
      WeatherModule module,
      Provider<WeatherInteractor> weatherInteractorProvider,
      Provider<HouseInteractor> houseInteractorProvider) {
    return new WeatherModule_ProvidePresenterFactory(
        module, weatherInteractorProvider, houseInteractorProvider);
  }
}
