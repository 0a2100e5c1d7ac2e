/*
 * Dagger factory that produces a HomePresenter on each get call by pulling a fresh house
 * interactor and geofence manager from their providers and passing them to
 * HomeModule.providePresenter.
 */
package com.evmeza.cool.ui.home;

import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.geofencing.GeofenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModule_ProvidePresenterFactory implements Factory<HomePresenter>{
  private final HomeModule module;
  private final Provider<HouseInteractor> houseInteractorProvider;
  private final Provider<GeofenceManager> geofenceManagerProvider;

  public HomeModule_ProvidePresenterFactory(
    HomeModule module,
      Provider<HouseInteractor> houseInteractorProvider, Provider<GeofenceManager> geofenceManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments pass
    // through unchecked.
    assert module != null;
    this.module = module;
    assert houseInteractorProvider != null;
    this.houseInteractorProvider = houseInteractorProvider;
    assert geofenceManagerProvider != null;
    this.geofenceManagerProvider = geofenceManagerProvider;
  }

  @Override
  public HomePresenter get() {  
    HomePresenter provided = module.providePresenter(houseInteractorProvider.get(), geofenceManagerProvider.get());
    // A null from the module becomes an immediate exception here, since the presenter binding is
    // not marked nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<HomePresenter> create(
    HomeModule module,
      Provider<HouseInteractor> houseInteractorProvider, Provider<GeofenceManager> geofenceManagerProvider) {
    return new HomeModule_ProvidePresenterFactory(module, houseInteractorProvider, geofenceManagerProvider);
  }
}
