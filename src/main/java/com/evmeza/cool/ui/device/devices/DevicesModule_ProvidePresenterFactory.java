/*
 * Adapts DevicesModule.providePresenter to a Provider. get() pulls both interactors from their
 * providers, calls the module, and rejects a null result; create() is the static entry point the
 * component uses.
 */
package com.evmeza.cool.ui.device.devices;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesModule_ProvidePresenterFactory implements Factory<DevicesPresenter> {
  private final DevicesModule module;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<DeviceProfileInteractor> profileInteractorProvider;

  public DevicesModule_ProvidePresenterFactory(
          DevicesModule module,
          Provider<DeviceInteractor> deviceInteractorProvider,
          Provider<DeviceProfileInteractor> profileInteractorProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are accepted
    // here and fail later inside get().
    assert module != null;
    this.module = module;
    assert deviceInteractorProvider != null;
    this.deviceInteractorProvider = deviceInteractorProvider;
    assert profileInteractorProvider != null;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  @Override
  public DevicesPresenter get() {
    // Both providers are queried on every get(), so each call yields a new presenter built from
    // freshly fetched interactors.
    DevicesPresenter provided =
            module.providePresenter(deviceInteractorProvider.get(), profileInteractorProvider.get());
    // A null presenter throws here instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException(
              "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DevicesPresenter> create(
          DevicesModule module,
          Provider<DeviceInteractor> deviceInteractorProvider,
          Provider<DeviceProfileInteractor> profileInteractorProvider) {
    return new DevicesModule_ProvidePresenterFactory(
            module, deviceInteractorProvider, profileInteractorProvider);
  }
}
