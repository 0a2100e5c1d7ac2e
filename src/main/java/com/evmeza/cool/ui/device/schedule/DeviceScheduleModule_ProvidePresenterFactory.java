/*
 * Builds a DeviceSchedulePresenter through DeviceScheduleModule.providePresenter, passing it a
 * ScheduleInteractor obtained from its provider on each get call. The static create method does
 * the same as the constructor but returns the result typed as Factory.
 */
package com.evmeza.cool.ui.device.schedule;

import com.evmeza.cool.domain.interactor.ScheduleInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceScheduleModule_ProvidePresenterFactory implements Factory<DeviceSchedulePresenter> {
  private final DeviceScheduleModule module;
  private final Provider<ScheduleInteractor> scheduleInteractorProvider;

  public DeviceScheduleModule_ProvidePresenterFactory(
      DeviceScheduleModule module,
      Provider<ScheduleInteractor> scheduleInteractorProvider) {
    assert module != null;
    this.module = module;
    assert scheduleInteractorProvider != null;
    this.scheduleInteractorProvider = scheduleInteractorProvider;
  }

  @Override
  public DeviceSchedulePresenter get() {
    // The interactor is requested anew on every get, so whether two presenters share one
    // interactor depends on the provider passed in.
    DeviceSchedulePresenter provided = module.providePresenter(scheduleInteractorProvider.get());
    // A module that returns null fails here at once, instead of leaving a null presenter in
    // whatever asked for it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeviceSchedulePresenter> create(
      DeviceScheduleModule module,
      Provider<ScheduleInteractor> scheduleInteractorProvider) {
    return new DeviceScheduleModule_ProvidePresenterFactory(module, scheduleInteractorProvider);
  }
}
