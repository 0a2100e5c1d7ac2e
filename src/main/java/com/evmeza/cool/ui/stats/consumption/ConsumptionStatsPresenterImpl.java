/*
 * Presenter that holds its view weakly, shows loading and asks StatsInteractor for consumption
 * stats. On the reply it hides loading and renders the list, or renders null on a business error.
 * The callback is built once in the constructor and reused for every request.
 */
package com.evmeza.cool.ui.stats.consumption;

import com.evmeza.cool.data.logic.EvmezaHouseConsumptionStats;
import com.evmeza.cool.domain.interactor.StatsInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class ConsumptionStatsPresenterImpl implements ConsumptionStatsPresenter {

	private final StatsInteractor mStatsInteractor;

	private final WeakReference<ConsumptionStatsView> mView;

	private BaseInteractorCallback<List<EvmezaHouseConsumptionStats>> mLoadConsumptionStatsCallback;

	public ConsumptionStatsPresenterImpl(ConsumptionStatsView view, StatsInteractor interactor) {
		mView = new WeakReference<ConsumptionStatsView>(view);
		mStatsInteractor = interactor;
		init();
	}

	private void init() {

		final ConsumptionStatsView view = mView.get();

		// The view captured here goes only to the base callback. The overrides read the weak
		// reference again, so a view that has been collected is skipped.
		mLoadConsumptionStatsCallback = new BaseInteractorCallback<List<EvmezaHouseConsumptionStats>>(view) {
			@Override
			public void onSuccess(List<EvmezaHouseConsumptionStats> stats) {

				ConsumptionStatsView view = mView.get();
				if (view != null) {
					view.hideLoading();
					view.renderConsumptionStats(stats);
				}
			}
			
			@Override
			public boolean onBussinessError(int errorCode) {

				ConsumptionStatsView view = mView.get();
				if (view != null) {
					view.hideLoading();
					view.renderConsumptionStats(null);
				}
				// The result is true only for error code -1201; any other code returns false.
				return errorCode == -1201;
			}
		};
	}

	@Override
	public void loadConsumptionStats(long houseId, long startDate, long endDate, int groupType) {
		
		final ConsumptionStatsView view = mView.get();
		// With no live view, no loading is shown and no request is made.
		if (view != null) {
			view.showLoading();
			mStatsInteractor.loadConsumptionStats(houseId, startDate, endDate, groupType, mLoadConsumptionStatsCallback);
		}
	}

}
