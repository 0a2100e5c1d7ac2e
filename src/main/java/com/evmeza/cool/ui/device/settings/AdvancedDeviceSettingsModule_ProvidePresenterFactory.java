/*
 * Creates an AdvancedDeviceSettingsPresenter by passing a DeviceInteractor from its provider into
 * the module's providePresenter on every get call. It keeps no instance between calls.
 */
package com.evmeza.cool.ui.device.settings;

import com.evmeza.cool.domain.interactor.DeviceInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvancedDeviceSettingsModule_ProvidePresenterFactory implements Factory<AdvancedDeviceSettingsPresenter> {
  private final AdvancedDeviceSettingsModule module;
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  public AdvancedDeviceSettingsModule_ProvidePresenterFactory(
      AdvancedDeviceSettingsModule module,
      Provider<DeviceInteractor> deviceInteractorProvider) {
    assert module != null;
    this.module = module;
    assert deviceInteractorProvider != null;
    this.deviceInteractorProvider = deviceInteractorProvider;
  }

  @Override
  public AdvancedDeviceSettingsPresenter get() {
    // The interactor is fetched before the module is called, so a failure in the interactor
    // provider surfaces here before any presenter is built.
    AdvancedDeviceSettingsPresenter provided = module.providePresenter(deviceInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AdvancedDeviceSettingsPresenter> create(
      AdvancedDeviceSettingsModule module,
      Provider<DeviceInteractor> deviceInteractorProvider) {
    return new AdvancedDeviceSettingsModule_ProvidePresenterFactory(module, deviceInteractorProvider);
  }
}
