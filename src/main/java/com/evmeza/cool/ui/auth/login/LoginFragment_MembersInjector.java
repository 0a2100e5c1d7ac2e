/*
 * Fills LoginFragment's injected members, running the supertype injector for inherited fields
 * before setting mPresenter from mPresenterProvider.
 */
package com.evmeza.cool.ui.auth.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final MembersInjector<? super LoginFragment> supertypeInjector;
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginFragment_MembersInjector(
      MembersInjector<? super LoginFragment> supertypeInjector,
      Provider<LoginPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Injecting into null throws at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first, so inherited members are set before the fragment's own presenter.
    supertypeInjector.injectMembers(instance);
    // Assigned directly, so mPresenter must be visible in this package; each injection asks the
    // provider again.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<LoginFragment> create(
      MembersInjector<? super LoginFragment> supertypeInjector,
      Provider<LoginPresenter> mPresenterProvider) {
    return new LoginFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
