/*
 * Turns a DeviceInteractor from its provider into a DevicePresenter through
 * DeviceModule.providePresenter, once per get() with no caching.
 */
package com.evmeza.cool.ui.device.detail;

import com.evmeza.cool.domain.interactor.DeviceInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceModule_ProvidePresenterFactory implements Factory<DevicePresenter> {
  private final DeviceModule module;
  private final Provider<DeviceInteractor> interactorProvider;

  public DeviceModule_ProvidePresenterFactory(
      DeviceModule module,
      Provider<DeviceInteractor> interactorProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DevicePresenter get() {
    // The interactor provider is read before the module is called, so a failure there propagates
    // before providePresenter runs.
    DevicePresenter provided = module.providePresenter(interactorProvider.get());
    // A null presenter becomes a NullPointerException here rather than a null injected field
    // later.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DevicePresenter> create(
      DeviceModule module,
      Provider<DeviceInteractor> interactorProvider) {
    return new DeviceModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
