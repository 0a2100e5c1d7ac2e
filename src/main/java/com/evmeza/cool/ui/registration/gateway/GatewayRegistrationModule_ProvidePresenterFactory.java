/*
 * Factory that makes a presenter on each get() by taking the three interactors from their
 * providers and passing them to the module's providePresenter. The static create method only wraps
 * the constructor. The null checks on the arguments are asserts, so they run only when assertions
 * are enabled; otherwise a null argument surfaces later, when get() uses it.
 */
package com.evmeza.cool.ui.registration.gateway;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LoginInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewayRegistrationModule_ProvidePresenterFactory implements Factory<GatewayRegistrationPresenter> {
  private final GatewayRegistrationModule module;
  private final Provider<HouseInteractor> houseInteractorProvider;
  private final Provider<LoginInteractor> loginInteractorProvider;
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  public GatewayRegistrationModule_ProvidePresenterFactory(
      GatewayRegistrationModule module,
      Provider<HouseInteractor> houseInteractorProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider) {
    assert module != null;
    this.module = module;
    assert houseInteractorProvider != null;
    this.houseInteractorProvider = houseInteractorProvider;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
    assert deviceInteractorProvider != null;
    this.deviceInteractorProvider = deviceInteractorProvider;
  }

  @Override
  public GatewayRegistrationPresenter get() {
    // The interactors are requested from their providers on every call, so whether they are shared
    // depends on how those providers are bound.
    GatewayRegistrationPresenter provided = module.providePresenter(houseInteractorProvider.get(), loginInteractorProvider.get(), deviceInteractorProvider.get());
    // A null from the module is turned into an immediate NullPointerException, so null is never
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GatewayRegistrationPresenter> create(
      GatewayRegistrationModule module,
      Provider<HouseInteractor> houseInteractorProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider) {
    return new GatewayRegistrationModule_ProvidePresenterFactory(module, houseInteractorProvider, loginInteractorProvider, deviceInteractorProvider);
  }
}
