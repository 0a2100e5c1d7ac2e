/*
 * Sets the presenter field of a StatsFragment from its provider once the supertype's members have
 * been injected.
 */
package com.evmeza.cool.ui.stats;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatsFragment_MembersInjector implements MembersInjector<StatsFragment> {
  private final MembersInjector<? super StatsFragment> supertypeInjector;
  private final Provider<StatsPresenter> mPresenterProvider;

  public StatsFragment_MembersInjector(
      MembersInjector<? super StatsFragment> supertypeInjector,
      Provider<StatsPresenter> mPresenterProvider) {
    // Both collaborators are checked only by assertions, which run only when assertions are
    // enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(StatsFragment instance) {
    // A null fragment is refused with NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injectMembers call, so repeated injection may assign a
    // different presenter instance.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<StatsFragment> create(
      MembersInjector<? super StatsFragment> supertypeInjector,
      Provider<StatsPresenter> mPresenterProvider) {
    return new StatsFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
