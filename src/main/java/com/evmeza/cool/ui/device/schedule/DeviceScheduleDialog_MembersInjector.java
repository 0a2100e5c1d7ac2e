/*
 * Fills the injectable fields of a DeviceScheduleDialog. The supertype injector first handles the
 * inherited fields, then mPresenter is set from the presenter provider. The provider is queried
 * again on each injectMembers call, so injecting twice replaces the field.
 */
package com.evmeza.cool.ui.device.schedule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceScheduleDialog_MembersInjector implements MembersInjector<DeviceScheduleDialog> {
  private final MembersInjector<? super DeviceScheduleDialog> supertypeInjector;
  private final Provider<DeviceSchedulePresenter> mPresenterProvider;

  public DeviceScheduleDialog_MembersInjector(
      MembersInjector<? super DeviceScheduleDialog> supertypeInjector,
      Provider<DeviceSchedulePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DeviceScheduleDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own, so any supertype field is already set
    // by the time mPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DeviceScheduleDialog> create(
      MembersInjector<? super DeviceScheduleDialog> supertypeInjector,
      Provider<DeviceSchedulePresenter> mPresenterProvider) {
    return new DeviceScheduleDialog_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
