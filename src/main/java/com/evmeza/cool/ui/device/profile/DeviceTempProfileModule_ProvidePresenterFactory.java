/*
 * Creates DeviceTempProfilePresenter instances by passing a DeviceProfileInteractor, fetched from
 * its provider on every get(), to DeviceTempProfileModule.providePresenter. The factory keeps only
 * the module and the provider.
 */
package com.evmeza.cool.ui.device.profile;

import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTempProfileModule_ProvidePresenterFactory implements Factory<DeviceTempProfilePresenter> {
  private final DeviceTempProfileModule module;
  private final Provider<DeviceProfileInteractor> deviceProfileInteractorProvider;

  public DeviceTempProfileModule_ProvidePresenterFactory(
      DeviceTempProfileModule module,
      Provider<DeviceProfileInteractor> deviceProfileInteractorProvider) {
    assert module != null;
    this.module = module;
    assert deviceProfileInteractorProvider != null;
    this.deviceProfileInteractorProvider = deviceProfileInteractorProvider;
  }

  @Override
  public DeviceTempProfilePresenter get() {
    // Nothing is cached, so two get() calls mean two module calls and two interactor lookups.
    DeviceTempProfilePresenter provided = module.providePresenter(deviceProfileInteractorProvider.get());
    // A null from the module is turned into a NullPointerException at once.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeviceTempProfilePresenter> create(
      DeviceTempProfileModule module,
      Provider<DeviceProfileInteractor> deviceProfileInteractorProvider) {
    // create and the public constructor are equivalent; create returns the Factory type.
    return new DeviceTempProfileModule_ProvidePresenterFactory(module, deviceProfileInteractorProvider);
  }
}
