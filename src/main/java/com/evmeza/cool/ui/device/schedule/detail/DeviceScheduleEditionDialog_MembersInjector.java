/*
 * Injects a DeviceScheduleEditionDialog in two steps. Fields declared in its supertypes go through
 * supertypeInjector, then its own mPresenter is set from a DeviceScheduleEditionPresenter
 * provider. Both collaborators are fixed at construction.
 */
package com.evmeza.cool.ui.device.schedule.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceScheduleEditionDialog_MembersInjector implements MembersInjector<DeviceScheduleEditionDialog> {
  private final MembersInjector<? super DeviceScheduleEditionDialog> supertypeInjector;
  private final Provider<DeviceScheduleEditionPresenter> mPresenterProvider;

  public DeviceScheduleEditionDialog_MembersInjector(
      MembersInjector<? super DeviceScheduleEditionDialog> supertypeInjector,
      Provider<DeviceScheduleEditionPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DeviceScheduleEditionDialog instance) {
    // A null dialog is rejected before the supertype injector runs, so no partial injection can
    // happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field is written directly, so mPresenter must stay at least package-visible for this
    // assignment to compile.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DeviceScheduleEditionDialog> create(
      MembersInjector<? super DeviceScheduleEditionDialog> supertypeInjector,
      Provider<DeviceScheduleEditionPresenter> mPresenterProvider) {
    return new DeviceScheduleEditionDialog_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
