/*
 * Loads a house's forecast and house data through the two interactors and passes the results to a
 * WeatherView. The view is held through a weak reference. init builds the two success callbacks
 * once, at construction, and every load reuses them. Each load shows the loading view, then hands
 * the house id and its callback to the interactor; the callback's onSuccess hides loading and
 * renders the result.
 */
package com.evmeza.cool.ui.weather;

import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherForecast;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.WeatherInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class WeatherPresenterImpl implements WeatherPresenter {
    private final WeakReference<WeatherView> mView;
    private WeatherInteractor mWeatherInteractor;
    private HouseInteractor mHouseInteractor;
    private BaseInteractorCallback<List<EvmezaHouseWeatherForecast>> mHouseWeatherForecastCallback;
    private BaseInteractorCallback<EvmezaHouseData> mHouseInfoCallback;

    public WeatherPresenterImpl(WeatherView view, WeatherInteractor weatherInteractor, HouseInteractor houseInteractor) {
        mView = new WeakReference<>(view);
        mWeatherInteractor = weatherInteractor;
        mHouseInteractor = houseInteractor;
        init();
    }

    private void init(){
        // If the view is already gone here, both callbacks stay null, and each load then passes
        // null to its interactor.
        final WeatherView view = mView.get();
        if (view != null) {
            mHouseWeatherForecastCallback = new BaseInteractorCallback<List<EvmezaHouseWeatherForecast>>(view) {
                @Override
                public void onSuccess(List<EvmezaHouseWeatherForecast> result) {
                    // Loading is hidden before rendering; when both loads run, the first one to
                    // succeed hides the indicator for both.
                    view.hideLoading();
                    view.renderForecast(result);
                }
            };

            mHouseInfoCallback = new BaseInteractorCallback<EvmezaHouseData>(view) {
                @Override
                public void onSuccess(EvmezaHouseData result) {
                    view.hideLoading();
                    view.renderHouseInfo(result);
                }
            };

        }
    }

    @Override
    public void loadHouseWeatherForecast(long houseId) {
        WeatherView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        mWeatherInteractor.loadHouseWeatherForecast(houseId, mHouseWeatherForecastCallback);
    }

    @Override
    public void loadHouseData(long houseId) {
        WeatherView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        mHouseInteractor.loadHouse(houseId, mHouseInfoCallback);
    }

}
