/*
 * Sets a DeviceRegistrationActivity's presenter field. injectMembers runs the supertype injector
 * first, so inherited fields are filled before mPresenter, and then takes a presenter from the
 * provider on every call. DaggerDeviceRegistrationComponent passes a no-op supertype injector
 * here.
 */
package com.evmeza.cool.ui.registration.device;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceRegistrationActivity_MembersInjector implements MembersInjector<DeviceRegistrationActivity> {
  private final MembersInjector<? super DeviceRegistrationActivity> supertypeInjector;
  private final Provider<DeviceRegistrationPresenter> mPresenterProvider;

  public DeviceRegistrationActivity_MembersInjector(
      MembersInjector<? super DeviceRegistrationActivity> supertypeInjector,
      Provider<DeviceRegistrationPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DeviceRegistrationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigns the field directly, so mPresenter must not be private and must be reachable from
    // this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DeviceRegistrationActivity> create(
      MembersInjector<? super DeviceRegistrationActivity> supertypeInjector,
      Provider<DeviceRegistrationPresenter> mPresenterProvider) {
    return new DeviceRegistrationActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
