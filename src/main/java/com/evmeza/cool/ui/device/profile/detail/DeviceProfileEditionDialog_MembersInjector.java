/*
 * Injects a DeviceProfileEditionDialog by first handing it to the supertype injector and then
 * setting mPresenter to the DeviceProfileEditionPresenter its provider returns. One injector can
 * serve any number of injectMembers calls, and each call asks the provider anew.
 */
package com.evmeza.cool.ui.device.profile.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceProfileEditionDialog_MembersInjector implements MembersInjector<DeviceProfileEditionDialog> {
  private final MembersInjector<? super DeviceProfileEditionDialog> supertypeInjector;
  private final Provider<DeviceProfileEditionPresenter> mPresenterProvider;

  public DeviceProfileEditionDialog_MembersInjector(
      MembersInjector<? super DeviceProfileEditionDialog> supertypeInjector,
      Provider<DeviceProfileEditionPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DeviceProfileEditionDialog instance) {
    // Checked explicitly instead of with an assert, so a null dialog is rejected even with
    // assertions disabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Because this assignment comes last, it wins over anything the supertype step set on
    // mPresenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DeviceProfileEditionDialog> create(
      MembersInjector<? super DeviceProfileEditionDialog> supertypeInjector,
      Provider<DeviceProfileEditionPresenter> mPresenterProvider) {
    return new DeviceProfileEditionDialog_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
