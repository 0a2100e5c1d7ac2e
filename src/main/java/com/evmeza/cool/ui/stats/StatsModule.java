/*
 * Supplies the stats presenter, tying the view given at construction to the interactor that the
 * component resolves.
 */
package com.evmeza.cool.ui.stats;

import com.evmeza.cool.domain.interactor.StatsInteractor;

import dagger.Provides;

@dagger.Module
public class StatsModule {

    private final StatsView mStatsView;

    public StatsModule(StatsView statsView) {
        mStatsView = statsView;
    }

    @Provides
    public StatsPresenter providePresenter(StatsInteractor statsInteractor) {
        return new StatsPresenterImpl(mStatsView, statsInteractor);
    }

}
