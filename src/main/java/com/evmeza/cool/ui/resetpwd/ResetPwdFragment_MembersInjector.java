/*
 * Fills the injected presenter field of a ResetPwdFragment from a provider, after any injection
 * its supertype needs.
 */
package com.evmeza.cool.ui.resetpwd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdFragment_MembersInjector implements MembersInjector<ResetPwdFragment> {
  private final MembersInjector<? super ResetPwdFragment> supertypeInjector;
  private final Provider<ResetPwdPresenter> mPresenterProvider;

  public ResetPwdFragment_MembersInjector(
      MembersInjector<? super ResetPwdFragment> supertypeInjector,
      Provider<ResetPwdPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ResetPwdFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so the superclass fields are set before this class's
    // own field.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider anew, so injecting the same fragment twice replaces its
    // presenter with a newly provided one.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ResetPwdFragment> create(
      MembersInjector<? super ResetPwdFragment> supertypeInjector,
      Provider<ResetPwdPresenter> mPresenterProvider) {
    return new ResetPwdFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
