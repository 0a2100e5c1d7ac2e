/*
 * Fills ForgotPwdFragment's injected members, letting the supertype injector handle inherited
 * fields before setting mPresenter from mPresenterProvider.
 */
package com.evmeza.cool.ui.auth.forgot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPwdFragment_MembersInjector implements MembersInjector<ForgotPwdFragment> {
  private final MembersInjector<? super ForgotPwdFragment> supertypeInjector;
  private final Provider<ForgotPwdPresenter> mPresenterProvider;

  public ForgotPwdFragment_MembersInjector(
      MembersInjector<? super ForgotPwdFragment> supertypeInjector,
      Provider<ForgotPwdPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ForgotPwdFragment instance) {
    // Injecting into a null fragment throws at once instead of failing inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned directly, so mPresenter must be visible within this package; the provider is asked
    // on every injection, so each fragment instance gets whatever it returns then.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ForgotPwdFragment> create(
      MembersInjector<? super ForgotPwdFragment> supertypeInjector,
      Provider<ForgotPwdPresenter> mPresenterProvider) {
    return new ForgotPwdFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
