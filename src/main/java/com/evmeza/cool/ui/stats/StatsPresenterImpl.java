/*
 * Loads a house's device stats through the interactor and hands them to the view. The view is held
 * weakly, and init builds one callback in the constructor that hides loading and renders the
 * results; every later load reuses that callback.
 */
package com.evmeza.cool.ui.stats;

import com.evmeza.cool.data.logic.EvmezaDeviceStatsData;
import com.evmeza.cool.domain.interactor.StatsInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class StatsPresenterImpl implements StatsPresenter {

    private final StatsInteractor mStatsInteractor;
    private final WeakReference<StatsView> mView;
    private BaseInteractorCallback<List<EvmezaDeviceStatsData>> mHouseStatsCallback;

    public StatsPresenterImpl(StatsView view, StatsInteractor interactor) {
        mView = new WeakReference<StatsView>(view);
        mStatsInteractor = interactor;
        init();
    }

    private void init() {
        final StatsView view = mView.get();
        if (view != null) {
            // The callback is created only if the view is still reachable at construction.
            mHouseStatsCallback = new BaseInteractorCallback<List<EvmezaDeviceStatsData>>(view) {
                @Override
                public void onSuccess(List<EvmezaDeviceStatsData> houseStats) {
                    view.hideLoading();
                    view.renderHouseStats(houseStats);
                }
            };
        }
    }

    @Override
    public void loadHouseStats(long houseId) {
        // Negative ids are ignored with no loading shown; for example -1 does nothing, while 0
        // loads.
        if (houseId >= 0) {
            StatsView view = mView.get();
            if (view != null) {
                // Loading is shown only when the view is alive, but the request is sent either
                // way.
                view.showLoading();
            }

            mStatsInteractor.loadHouseStats(houseId, mHouseStatsCallback);
        }
    }
}
