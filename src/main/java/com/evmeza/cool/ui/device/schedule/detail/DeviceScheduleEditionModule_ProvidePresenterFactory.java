/*
 * Dagger factory for the presenter. It keeps the module and the two interactor providers, and each
 * get() pulls interactors from the providers and hands them to the module's providePresenter. A
 * null result from the module is turned into an exception instead of being passed on.
 */
package com.evmeza.cool.ui.device.schedule.detail;

import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.domain.interactor.ScheduleInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceScheduleEditionModule_ProvidePresenterFactory implements Factory<DeviceScheduleEditionPresenter> {
  private final DeviceScheduleEditionModule module;

  private final Provider<ScheduleInteractor> scheduleInteractorProvider;

  private final Provider<DeviceProfileInteractor> deviceProfileInteractorProvider;

  public DeviceScheduleEditionModule_ProvidePresenterFactory(DeviceScheduleEditionModule module, Provider<ScheduleInteractor> scheduleInteractorProvider, Provider<DeviceProfileInteractor> deviceProfileInteractorProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null argument gets
    // through and fails later in get().
    assert module != null;
    this.module = module;
    assert scheduleInteractorProvider != null;
    this.scheduleInteractorProvider = scheduleInteractorProvider;
    assert deviceProfileInteractorProvider != null;
    this.deviceProfileInteractorProvider = deviceProfileInteractorProvider;
  }

  @Override
  public DeviceScheduleEditionPresenter get() {
    // No caching happens here, and since providePresenter constructs a new object, every get()
    // returns a different presenter instance.
    DeviceScheduleEditionPresenter provided = module.providePresenter(scheduleInteractorProvider.get(), deviceProfileInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point taking the same arguments as the constructor and returning the factory
   * typed as Factory.
   */
  public static Factory<DeviceScheduleEditionPresenter> create(DeviceScheduleEditionModule module, Provider<ScheduleInteractor> scheduleInteractorProvider, Provider<DeviceProfileInteractor> deviceProfileInteractorProvider) {
    return new DeviceScheduleEditionModule_ProvidePresenterFactory(module, scheduleInteractorProvider, deviceProfileInteractorProvider);
  }
}
