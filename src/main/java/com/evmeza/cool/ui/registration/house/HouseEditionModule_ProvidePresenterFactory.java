/*
 * Produces a HouseEditionPresenter on every get by taking a location interactor and a house
 * interactor from their providers and passing them, location first, to
 * HouseEditionModule.providePresenter. A null result is turned into a NullPointerException, so get
 * never returns null. create is a static shortcut to the constructor.
 */
package com.evmeza.cool.ui.registration.house;

import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LocationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HouseEditionModule_ProvidePresenterFactory implements Factory<HouseEditionPresenter> {
  private final HouseEditionModule module;
  private final Provider<LocationInteractor> locationInteractorProvider;
  private final Provider<HouseInteractor> houseInteractorProvider;

  public HouseEditionModule_ProvidePresenterFactory(
      HouseEditionModule module,
      Provider<LocationInteractor> locationInteractorProvider,
      Provider<HouseInteractor> houseInteractorProvider) {
    assert module != null;
    this.module = module;
    assert locationInteractorProvider != null;
    this.locationInteractorProvider = locationInteractorProvider;
    assert houseInteractorProvider != null;
    this.houseInteractorProvider = houseInteractorProvider;
  }

  @Override
  public HouseEditionPresenter get() {
    // The module builds a new HouseEditionPresenterImpl on each call, so each get yields a
    // separate presenter with its own loaded house and loading flag.
    HouseEditionPresenter provided = module.providePresenter(locationInteractorProvider.get(), houseInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HouseEditionPresenter> create(
      HouseEditionModule module,
      Provider<LocationInteractor> locationInteractorProvider,
      Provider<HouseInteractor> houseInteractorProvider) {
    return new HouseEditionModule_ProvidePresenterFactory(module, locationInteractorProvider, houseInteractorProvider);
  }
}
