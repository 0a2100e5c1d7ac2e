package com.evmeza.cool.ui.stats.consumption;

import com.evmeza.cool.domain.interactor.StatsInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * This dagger module provides the presenter for the consumption stats screen.
 */
@Module
public class ConsumptionStatsModule {

  /**
   * Every presenter this module provides is bound to this view, so one module instance serves one
   * screen.
   */
  private final ConsumptionStatsView mStatsView;

  public ConsumptionStatsModule(ConsumptionStatsView view) {
    mStatsView = view;
  }

  @Provides
  public ConsumptionStatsPresenter providePresenter(StatsInteractor statsInteractor) {
    // Returns a new presenter on every call; nothing here caches it.
    return new ConsumptionStatsPresenterImpl(mStatsView, statsInteractor);
  }
}
