/*
 * Injects a ConsumptionStatsActivity: the supertype injector runs first, then the presenter field
 * is filled from its provider.
 */
package com.evmeza.cool.ui.stats.consumption;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsumptionStatsActivity_MembersInjector implements MembersInjector<ConsumptionStatsActivity> {
  private final MembersInjector<? super ConsumptionStatsActivity> supertypeInjector;
  private final Provider<ConsumptionStatsPresenter> mPresenterProvider;

  public ConsumptionStatsActivity_MembersInjector(
      MembersInjector<? super ConsumptionStatsActivity> supertypeInjector,
      Provider<ConsumptionStatsPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ConsumptionStatsActivity instance) {
    // Null input fails fast with NullPointerException, so neither injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the supertype injector first keeps the superclass fields set before this class's own
    // presenter field is assigned.
    supertypeInjector.injectMembers(instance);
    // The presenter comes from a fresh provider call on each injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ConsumptionStatsActivity> create(
      MembersInjector<? super ConsumptionStatsActivity> supertypeInjector,
      Provider<ConsumptionStatsPresenter> mPresenterProvider) {
    return new ConsumptionStatsActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
