/*
 * Injects a DevicesFragment: the supertype injector goes first, then mPresenter is assigned from
 * the DevicesPresenter provider. Each call asks the provider again, so reinjection overwrites the
 * presenter.
 */
package com.evmeza.cool.ui.device.devices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesFragment_MembersInjector implements MembersInjector<DevicesFragment> {
  private final MembersInjector<? super DevicesFragment> supertypeInjector;
  private final Provider<DevicesPresenter> mPresenterProvider;

  public DevicesFragment_MembersInjector(
      MembersInjector<? super DevicesFragment> supertypeInjector,
      Provider<DevicesPresenter> mPresenterProvider) {
    // The asserts guard the arguments only when assertions are enabled; otherwise a null slips
    // through to the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DevicesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the supertype step first keeps inherited fields filled before this class's field is
    // set.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DevicesFragment> create(
      MembersInjector<? super DevicesFragment> supertypeInjector,
      Provider<DevicesPresenter> mPresenterProvider) {
    return new DevicesFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
