/*
 * Dagger factory that builds a ConsumptionStatsPresenter on demand by taking a StatsInteractor
 * from its provider and passing it to the module's providePresenter method. Nothing is cached, so
 * every get() calls the module again.
 */
package com.evmeza.cool.ui.stats.consumption;

import com.evmeza.cool.domain.interactor.StatsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsumptionStatsModule_ProvidePresenterFactory
    implements Factory<ConsumptionStatsPresenter> {
  private final ConsumptionStatsModule module;

  private final Provider<StatsInteractor> statsInteractorProvider;

  public ConsumptionStatsModule_ProvidePresenterFactory(
      ConsumptionStatsModule module, Provider<StatsInteractor> statsInteractorProvider) {
    assert module != null;
    this.module = module;
    assert statsInteractorProvider != null;
    this.statsInteractorProvider = statsInteractorProvider;
  }

  @Override
  public ConsumptionStatsPresenter get() {
    // The interactor provider is asked again on each get(), before the module runs.
    ConsumptionStatsPresenter provided = module.providePresenter(statsInteractorProvider.get());
    // A null from the module is stopped here instead of reaching callers, because the binding is
    // not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConsumptionStatsPresenter> create(
		  ConsumptionStatsModule module, Provider<StatsInteractor> statsInteractorProvider) {
    return new ConsumptionStatsModule_ProvidePresenterFactory(module, statsInteractorProvider);
  }
}
