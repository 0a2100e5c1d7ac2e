/*
 * Gives a RegisterFragment its presenter: injectMembers first lets the supertype injector fill
 * inherited members, then assigns mPresenterProvider.get() to the fragment's mPresenter field.
 * create is the factory entry point and builds a new injector on each call.
 */
package com.evmeza.cool.ui.auth.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final MembersInjector<? super RegisterFragment> supertypeInjector;
  private final Provider<RegisterPresenter> mPresenterProvider;

  public RegisterFragment_MembersInjector(
      MembersInjector<? super RegisterFragment> supertypeInjector,
      Provider<RegisterPresenter> mPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<RegisterFragment> create(
      MembersInjector<? super RegisterFragment> supertypeInjector,
      Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisterFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
