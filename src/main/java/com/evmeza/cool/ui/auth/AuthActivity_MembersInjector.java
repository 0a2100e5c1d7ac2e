/*
 * Fills AuthActivity's injected members: the supertype injector runs first for inherited fields,
 * then mPresenter is set from mPresenterProvider.
 */
package com.evmeza.cool.ui.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final MembersInjector<? super AuthActivity> supertypeInjector;
  private final Provider<AuthPresenter> mPresenterProvider;

  public AuthActivity_MembersInjector(
      MembersInjector<? super AuthActivity> supertypeInjector,
      Provider<AuthPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // A null activity fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct assignment means mPresenter cannot be private; each injection asks the provider
    // again, so whether the presenter is new or shared depends on the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AuthActivity> create(
      MembersInjector<? super AuthActivity> supertypeInjector,
      Provider<AuthPresenter> mPresenterProvider) {
    return new AuthActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
