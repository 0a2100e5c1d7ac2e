/*
 * Loads a house's weather stats through StatsInteractor and pushes them to TempStatsView, showing
 * loading before the request and hiding it on success and on business errors. The view is held
 * through a WeakReference, so once it is gone loads are skipped. A single callback is built in the
 * constructor and reused for every load.
 */
package com.evmeza.cool.ui.stats.temp;

import com.evmeza.cool.data.logic.EvmezaHouseWeatherStats;
import com.evmeza.cool.domain.interactor.StatsInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * MVP - Presenter
 */

public class TempStatsPresenterImpl implements TempStatsPresenter {

    private final WeakReference<TempStatsView> mView;
    private final StatsInteractor mStatsInteractor;

    private BaseInteractorCallback<List<EvmezaHouseWeatherStats>> mHouseWeatherStatsCallback;

    public TempStatsPresenterImpl(TempStatsView tempView, StatsInteractor statsInteractor) {
        mView = new WeakReference<TempStatsView>(tempView);
        mStatsInteractor = statsInteractor;
        init();
    }

    private void init() {
        final TempStatsView view = mView.get();
        mHouseWeatherStatsCallback = new BaseInteractorCallback<List<EvmezaHouseWeatherStats>>(view) {

            @Override
            public void onSuccess(List<EvmezaHouseWeatherStats> stats) {
                final TempStatsView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    view.renderStats(stats);
                }
            }

            @Override
            public boolean onBussinessError(int error) {
                if (view != null) {
                    view.hideLoading();
                    // render stats empty
                    view.renderStats(null);
                }
                // By this point every business error has already cleared the chart with null
                // stats; error -1201 then returns true and any other code returns false.
                if (error == -1201) {
                    // do nothing
                    return true;
                } else {
                    return false;
                }
            }

        };
    }

    @Override
    public void loadTempStats(long houseId, long dateStart, long dateEnd) {
        final TempStatsView view = mView.get();
        // Without a live view no request is made, so the loading indicator is never shown without
        // a callback to hide it.
        if (view != null) {
            view.showLoading();
            mStatsInteractor.loadHouseWeatherStats(houseId, dateStart, dateEnd, 0, mHouseWeatherStatsCallback);
        }
    }
}
