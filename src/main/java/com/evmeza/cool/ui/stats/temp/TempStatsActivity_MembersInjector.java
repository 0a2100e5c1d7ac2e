/*
 * Assigns the presenter of a TempStatsActivity from a provider, after the supertype injector has
 * handled inherited members.
 */
package com.evmeza.cool.ui.stats.temp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TempStatsActivity_MembersInjector implements MembersInjector<TempStatsActivity> {
  private final MembersInjector<? super TempStatsActivity> supertypeInjector;
  private final Provider<TempStatsPresenter> mPresenterProvider;

  public TempStatsActivity_MembersInjector(
      MembersInjector<? super TempStatsActivity> supertypeInjector,
      Provider<TempStatsPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TempStatsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the activity's own field, so both injectors act on the
    // same instance in that order.
    supertypeInjector.injectMembers(instance);
    // Whatever the provider returns on this call becomes the activity's presenter, and a repeat
    // injection overwrites the field.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<TempStatsActivity> create(
      MembersInjector<? super TempStatsActivity> supertypeInjector,
      Provider<TempStatsPresenter> mPresenterProvider) {
    return new TempStatsActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
