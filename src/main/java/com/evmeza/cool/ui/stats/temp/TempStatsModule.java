/*
 * Supplies the temperature stats presenter by pairing the view passed to the constructor with the
 * StatsInteractor that the component graph provides.
 */
package com.evmeza.cool.ui.stats.temp;

import com.evmeza.cool.domain.interactor.StatsInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * Module
 */
@Module
public class TempStatsModule {

    private final TempStatsView mStatsView;

    public TempStatsModule(TempStatsView statsView) {
        mStatsView = statsView;
    }
    @Provides

    public TempStatsPresenter providePresenter(
        StatsInteractor statsInteractor) {
        // Each call builds a new presenter.
        return new TempStatsPresenterImpl(mStatsView, statsInteractor);
    }
}
