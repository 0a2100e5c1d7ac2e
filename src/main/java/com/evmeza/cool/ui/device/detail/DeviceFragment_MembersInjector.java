/*
 * Sets DeviceFragment.mPresenter from a DevicePresenter provider once the supertype injector has
 * handled the same fragment. create and the public constructor build the same injector.
 */
package com.evmeza.cool.ui.device.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceFragment_MembersInjector implements MembersInjector<DeviceFragment> {
  private final MembersInjector<? super DeviceFragment> supertypeInjector;
  private final Provider<DevicePresenter> mPresenterProvider;

  public DeviceFragment_MembersInjector(
      MembersInjector<? super DeviceFragment> supertypeInjector,
      Provider<DevicePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DeviceFragment instance) {
    // Null is rejected before any injection happens, so a failed call leaves no partial state.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried on each call; its own scope decides whether fragments share a
    // presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DeviceFragment> create(
      MembersInjector<? super DeviceFragment> supertypeInjector,
      Provider<DevicePresenter> mPresenterProvider) {
    return new DeviceFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
