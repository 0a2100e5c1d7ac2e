/*
 * Supplies a DeviceProfileEditionPresenter by asking the module's providePresenter for one, fed
 * with a DeviceProfileInteractor taken from its provider on each get call. Nothing is cached here,
 * so every get hands back whatever the module returns that time. A null result is turned into a
 * NullPointerException.
 */
package com.evmeza.cool.ui.device.profile.detail;

import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceProfileEditionModule_ProvidePresenterFactory implements Factory<DeviceProfileEditionPresenter> {
  private final DeviceProfileEditionModule module;
  private final Provider<DeviceProfileInteractor> deviceProfileInteractorProvider;

  public DeviceProfileEditionModule_ProvidePresenterFactory(
      DeviceProfileEditionModule module,
      Provider<DeviceProfileInteractor> deviceProfileInteractorProvider) {
    // These assertions run only with Java assertions enabled; otherwise a null module or provider
    // is stored and fails later, inside get.
    assert module != null;
    this.module = module;
    assert deviceProfileInteractorProvider != null;
    this.deviceProfileInteractorProvider = deviceProfileInteractorProvider;
  }

  @Override
  public DeviceProfileEditionPresenter get() {
    DeviceProfileEditionPresenter provided = module.providePresenter(deviceProfileInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeviceProfileEditionPresenter> create(
      DeviceProfileEditionModule module,
      Provider<DeviceProfileInteractor> deviceProfileInteractorProvider) {
    return new DeviceProfileEditionModule_ProvidePresenterFactory(module, deviceProfileInteractorProvider);
  }
}
