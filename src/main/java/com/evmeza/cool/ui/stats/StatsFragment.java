/*
 * Shows per-device statistics for one house as swipeable pages, with the device name above the
 * pager following the selected page. On attach it builds a component that injects a presenter
 * bound to this fragment as its view. Once the view exists it asks that presenter for the house's
 * stats, and the presenter answers through renderHouseStats. The house id lives in the fragment
 * arguments, set by newInstance and rewritten by onHouseChanged, and every read goes through
 * getHouseId. Taps on the temperature, humidity or consumption cards hand that id to the hosting
 * MainView.
 */
package com.evmeza.cool.ui.stats;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceStatsData;
import com.evmeza.cool.ui.adapters.DeviceStatsFragmentAdapter;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.home.HouseChangeListener;
import com.evmeza.cool.ui.main.MainView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

public class StatsFragment extends BaseFragment implements StatsView, HouseChangeListener {

    /**
     * Argument key for the house id, qualified with the class name to keep it apart from other
     * keys in the same bundle.
     */
    private static final String HOUSE_ID_KEY = "com.evmeza.cool.ui.stats.StatsFragment.HOUSE_ID_KEY";

    @Inject
    StatsPresenter mPresenter;

    @BindView(R.id.fragment_stats_view_pager)
    ViewPager mStatsViewPager;
    @BindView(R.id.fragment_stats_view_pager_indicator)
    CirclePageIndicator mStatsPagerIndicator;
    @BindView(R.id.fragment_stats_device_name_textview)
    TextView mDeviceNameTextView;

    private DeviceStatsFragmentAdapter mStatsAdapter;
    /**
     * The list last rendered; the page listener indexes into it, so it must match the adapter's
     * data.
     */
    private List<EvmezaDeviceStatsData> mStats;

    /**
     * Use this factory so the arguments exist, because getHouseId reads them and has no fallback
     * when they are missing.
     */
    public static Fragment newInstance(long houseId) {
        Fragment frag = new StatsFragment();
        Bundle args = new Bundle();
        args.putLong(HOUSE_ID_KEY, houseId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The component is rebuilt on each attach, and injection must finish before
        // setBasePresenter so mPresenter is not null when handed over.
        DaggerStatsComponent.builder()
            .appComponent(EvmezaApp.get(getActivity()).component())
            .statsModule(new StatsModule(this))
            .build()
            .inject(this);
        setBasePresenter(mPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stats, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load uses the house id from the arguments.
        mPresenter.loadHouseStats(getHouseId());
    }

    /**
     * Only page selection matters here; the other two callbacks are left empty.
     */
    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Position indexes mStats, so swiping to the third page shows the name from mStats.get(2).
        @Override
        public void onPageSelected(int position) {
            // Keep track of the name of the device
            mDeviceNameTextView.setText(mStats.get(position).getName());
        }

    };

    private DeviceStatsFragmentAdapter.Listener mStatsListener = new DeviceStatsFragmentAdapter.Listener() {
        @Override
        public void onTempStatsClick() {
            // Each card asks the host for its MainView and passes the current house id with the
            // same true flag.
            MainView mainView = (MainView)getComponent(MainView.class);
            mainView.goToTempStats(getHouseId(), true);
        }

        @Override
        public void onHumidiyStatsClick() {
            MainView mainView = (MainView)getComponent(MainView.class);
            mainView.goToHumidityStats(getHouseId(), true);
        }

        @Override
        public void onComsuptionStatsClick() {
            MainView mainView = (MainView)getComponent(MainView.class);
            mainView.goToConsumptionStats(getHouseId(), true);
        }
    };

    @Override
    public void renderHouseStats(List<EvmezaDeviceStatsData> stats) {
        // When isReallyAdded() is false the result is ignored and the previous pages stay as they
        // were.
        if (isReallyAdded()) {
            mStats = stats;
            // A fresh adapter replaces any earlier one, so after a house change only the new
            // house's devices are paged.
            mStatsAdapter = new DeviceStatsFragmentAdapter(getActivity(), stats);
            mStatsAdapter.setListener(mStatsListener);
            mStatsViewPager.setAdapter(mStatsAdapter);
            mStatsPagerIndicator.setViewPager(mStatsViewPager);
            mStatsViewPager.addOnPageChangeListener(mOnPageChangeListener);
            // To keep track of the name of current device
            if (stats != null && !stats.isEmpty()) {
                // Setting an adapter does not fire onPageSelected for the first page, so its name
                // is set here; a null or empty list leaves the previous text.
                mDeviceNameTextView.setText(mStats.get(0).getName());
            }

        }
    }


    /**
     * Bundle.getLong returns 0 when the key is absent.
     */
    public long getHouseId(){
        return getArguments().getLong(HOUSE_ID_KEY);
    }

    @Override
    public void onHouseChanged(long houseId) {
        // Reloads only when the id differs from the one held in the arguments.
        if (houseId != getHouseId()) {
            // getHouseId() reads the arguments, so the charts opened from the cards follow the new house.
            getArguments().putLong(HOUSE_ID_KEY, houseId);
            // The presenter ignores negative ids, so only ids of zero or more start a load.
            mPresenter.loadHouseStats(houseId);
        }
    }
}
