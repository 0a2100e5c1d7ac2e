/*
 * Sets BudgetFragment.mPresenter from a BudgetPresenter provider, after passing the same instance
 * to the supertype injector. Each injectMembers call asks the provider again, so injecting the
 * same fragment twice replaces its presenter with whatever the provider returns then.
 */
package com.evmeza.cool.ui.budget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BudgetFragment_MembersInjector implements MembersInjector<BudgetFragment> {
  private final MembersInjector<? super BudgetFragment> supertypeInjector;
  private final Provider<BudgetPresenter> mPresenterProvider;

  public BudgetFragment_MembersInjector(
      MembersInjector<? super BudgetFragment> supertypeInjector,
      Provider<BudgetPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BudgetFragment instance) {
    // A null fragment fails at once, before the supertype injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BudgetFragment> create(
      MembersInjector<? super BudgetFragment> supertypeInjector,
      Provider<BudgetPresenter> mPresenterProvider) {
    return new BudgetFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
