/*
 * Supplies TestDevicePresenter instances to a javax.inject Provider graph. The constructor stores
 * a TestDeviceModule and two interactor providers. Each get() call draws one DeviceInteractor and
 * one DeviceConfigInteractor from those providers and passes them to module.providePresenter.
 * Nothing is cached here, so every get() calls providePresenter again.
 */
package com.evmeza.cool.ui.test;

import com.evmeza.cool.domain.interactor.DeviceConfigInteractor;
import com.evmeza.cool.domain.interactor.DeviceInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestDeviceModule_ProvidePresenterFactory implements Factory<TestDevicePresenter> {
  private final TestDeviceModule module;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<DeviceConfigInteractor> deviceConfigInteractorProvider;

  public TestDeviceModule_ProvidePresenterFactory(
      TestDeviceModule module,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceConfigInteractor> deviceConfigInteractorProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert deviceInteractorProvider != null;
    this.deviceInteractorProvider = deviceInteractorProvider;
    assert deviceConfigInteractorProvider != null;
    this.deviceConfigInteractorProvider = deviceConfigInteractorProvider;
  }

  @Override
  public TestDevicePresenter get() {
    // Both providers are queried on every call, so each presenter gets whatever instances the
    // providers hand out at that moment.
    TestDevicePresenter provided =
        module.providePresenter(
            deviceInteractorProvider.get(), deviceConfigInteractorProvider.get());
    // A null from the module is rejected here rather than passed on to callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TestDevicePresenter> create(
      TestDeviceModule module,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceConfigInteractor> deviceConfigInteractorProvider) {
    return new TestDeviceModule_ProvidePresenterFactory(
        module, deviceInteractorProvider, deviceConfigInteractorProvider);
  }
}
