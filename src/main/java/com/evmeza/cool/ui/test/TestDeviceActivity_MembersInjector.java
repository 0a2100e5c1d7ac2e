/*
 * Fills the presenter field of a TestDeviceActivity from its provider once the supertype injector
 * has run.
 */
package com.evmeza.cool.ui.test;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestDeviceActivity_MembersInjector implements MembersInjector<TestDeviceActivity> {
  private final MembersInjector<? super TestDeviceActivity> supertypeInjector;
  private final Provider<TestDevicePresenter> mPresenterProvider;

  public TestDeviceActivity_MembersInjector(
      MembersInjector<? super TestDeviceActivity> supertypeInjector,
      Provider<TestDevicePresenter> mPresenterProvider) {
    // Null arguments are caught only by these assertions, and only when assertions are enabled at
    // run time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TestDeviceActivity instance) {
    // Refuses a null activity with NullPointerException before either injector is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every call, so each injection assigns whatever presenter it
    // returns at that time.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<TestDeviceActivity> create(
      MembersInjector<? super TestDeviceActivity> supertypeInjector,
      Provider<TestDevicePresenter> mPresenterProvider) {
    return new TestDeviceActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
