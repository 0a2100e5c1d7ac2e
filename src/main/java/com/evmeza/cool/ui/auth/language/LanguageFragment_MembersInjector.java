/*
 * Fills LanguageFragment's injected members: inherited ones through the supertype injector first,
 * then mPresenter from mPresenterProvider.
 */
package com.evmeza.cool.ui.auth.language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageFragment_MembersInjector implements MembersInjector<LanguageFragment> {
  private final MembersInjector<? super LanguageFragment> supertypeInjector;
  /**
   * Resolved lazily, once per injectMembers call.
   */
  private final Provider<LanguagePresenter> mPresenterProvider;

  public LanguageFragment_MembersInjector(
      MembersInjector<? super LanguageFragment> supertypeInjector,
      Provider<LanguagePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(LanguageFragment instance) {
    // A null fragment throws before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct field assignment, so mPresenter must not be private; a fresh get() on each injection
    // decides whether fragments share a presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<LanguageFragment> create(
      MembersInjector<? super LanguageFragment> supertypeInjector,
      Provider<LanguagePresenter> mPresenterProvider) {
    return new LanguageFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
