/*
 * Gives a DeviceTempProfileDialog its DeviceTempProfilePresenter. injectMembers rejects null, lets
 * the supertype injector fill inherited members of the same dialog, then writes the provider's
 * result to mPresenter.
 */
package com.evmeza.cool.ui.device.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceTempProfileDialog_MembersInjector implements MembersInjector<DeviceTempProfileDialog> {
  private final MembersInjector<? super DeviceTempProfileDialog> supertypeInjector;
  /**
   * Asked once per injectMembers call; the injector itself stores no presenter.
   */
  private final Provider<DeviceTempProfilePresenter> mPresenterProvider;

  public DeviceTempProfileDialog_MembersInjector(
      MembersInjector<? super DeviceTempProfileDialog> supertypeInjector,
      Provider<DeviceTempProfilePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DeviceTempProfileDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // mPresenter must not be private, since the injector assigns it directly rather than through a
    // setter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DeviceTempProfileDialog> create(
      MembersInjector<? super DeviceTempProfileDialog> supertypeInjector,
      Provider<DeviceTempProfilePresenter> mPresenterProvider) {
    return new DeviceTempProfileDialog_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
