/*
 * Shows the weather forecast and the city for one house. onAttach builds a WeatherComponent around
 * this fragment, so the injected presenter reports back to it. onViewCreated sets up the list and,
 * when the arguments carry a house id, asks the presenter for both the forecast and the house
 * data. The presenter answers through renderForecast, renderHouseInfo and the loading methods, and
 * each of these does nothing unless isReallyAdded holds. Closing goes through the host's
 * WeatherContainerView.
 */
package com.evmeza.cool.ui.weather;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherForecast;
import com.evmeza.cool.ui.adapters.HouseWeatherForecastAdapter;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.utils.DividerItemDecoration;

import java.util.List;

import javax.inject.Inject;

public class WeatherFragment extends BaseFragment implements WeatherView {

    /**
     * Argument key for the house id; newInstance always stores it.
     */
    public static final String KEY_HOUSE_ID = "com.evmeza.cool.ui.weather.WeatherFragment.KEY_HOUSE_ID";

    @BindView(R.id.fragment_weather_recycler_view) RecyclerView mWeatherRecyclerView;
    @BindView(R.id.loading_view) View mLoadingView;
    @BindView(R.id.fragment_weather_city_textview) TextView mCityTextView;
    @Inject WeatherPresenter mPresenter;
    private long mHouseId;

    /**
     * Stores the house id in the arguments bundle, which is kept when the fragment is re-created.
     */
    public static Fragment newInstance(long houseData) {
        Fragment f = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_HOUSE_ID, houseData);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen here, before onViewCreated uses mPresenter; WeatherModule(this)
        // makes this fragment the presenter's view.
        DaggerWeatherComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .weatherModule(new WeatherModule(this))
                .build().inject(this);
        setBasePresenter(mPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weather, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWeatherRecyclerView.setHasFixedSize(true);
        mWeatherRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWeatherRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider));
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_HOUSE_ID)) {
            mHouseId = bundle.getLong(KEY_HOUSE_ID);
            // Both requests call showLoading, and the first onSuccess to return calls hideLoading
            // whether or not the other request has finished.
            mPresenter.loadHouseWeatherForecast(mHouseId);
            mPresenter.loadHouseData(mHouseId);
        }
    }

    @OnClick(R.id.fragment_weather_close_view)
    void onCloseClick() {
        // WeatherActivity implements this interface and closes by finishing itself.
        WeatherContainerView view = getComponent(WeatherContainerView.class);
        view.closeWeather();
    }

    @Override
    public void renderForecast(List<EvmezaHouseWeatherForecast> houseForecasts) {
        if (isReallyAdded()) {
            // Each call sets a new adapter, replacing any earlier list instead of updating it.
            HouseWeatherForecastAdapter adapter = new HouseWeatherForecastAdapter(houseForecasts);
            mWeatherRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void renderHouseInfo(EvmezaHouseData houseData) {
        if (isReallyAdded() && houseData != null && houseData.getLocation() != null) {
            // Builds the header as the city, a space and the forecast_weather string; for example,
            // a city of "Lyon" gives "Lyon " followed by that string. House data without a
            // location is skipped.
            StringBuilder builder = new StringBuilder();
            builder.append(houseData.getLocation().getCity());
            builder.append(" ");
            builder.append(getString(R.string.forecast_weather));
            mCityTextView.setText(builder.toString());
        }
    }

    @Override
    public void showLoading() {
        // unbind sets mLoadingView to null, so the view is null-checked as well.
        if (isReallyAdded() && mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (isReallyAdded() && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }
}
