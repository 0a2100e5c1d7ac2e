/*
 * Acts as the view half of a presenter pair. onAttach builds a home component and injects
 * mPresenter, onViewCreated wires the listeners and asks for houses, and the presenter answers
 * through renderHouses, renderHouseDetail and showBudgetMessage. The house list, its adapter and
 * the selected house sit in fields read by the pager listener, the adapter listener and the
 * section switches. Paging to a house funnels into onHouseSelected, which refreshes the weather,
 * informs the visible section and asks for a budget message. The submenu radios replace the child
 * fragment in the frame container with a section built for the current house id.
 */
package com.evmeza.cool.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaHouseUserLocationData;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherData;
import com.evmeza.cool.ui.adapters.HouseFragmentAdapter;
import com.evmeza.cool.ui.budget.BudgetFragment;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.common.controller.PermissionsController;
import com.evmeza.cool.ui.device.devices.DevicesFragment;
import com.evmeza.cool.ui.main.MainView;
import com.evmeza.cool.ui.stats.StatsFragment;
import com.evmeza.cool.ui.widget.GeolocationSelectorView;
import com.evmeza.cool.utils.Utils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Home section: a pager with the user's houses and a trailing add-house page, the weather of the
 * selected house, and its temperature, budget or stats section below. Tapping a house opens its
 * detail; tapping it again while the detail is open edits it.
 */
public class HomeFragment extends BaseFragment implements HomeView {

    /**
     * The app's preferences, where the last budget message of each house is kept.
     */
    private static final String PREFERENCES_NAME = "com.evmeza.cool.app.PREFERENCES";

    /**
     * Set by the home component's injector in onAttach, before any view callback uses it.
     */
    @Inject
    HomePresenter mPresenter;

    @BindView(R.id.fragment_home_submenu_selector)
    RadioGroup mSubmenuSelectorView;
    @BindView(R.id.fragment_home_temp_radio)
    View mTempRadio;
    @BindView(R.id.fragment_home_budget_radio)
    View mBudgetRadio;
    @BindView(R.id.fragment_home_stats_radio)
    View mStatsRadio;
    @BindView(R.id.fragment_home_house_pagerindicator)
    CirclePageIndicator mHousePagerIndicator;
    @BindView(R.id.fragment_home_house_viewpager)
    ViewPager mHouseViewPager;
    @BindView(R.id.fragment_home_house_detail)
    View mHouseDetailContainer;
    @BindView(R.id.fragment_home_frame_container_shadow)
    View mFrameShadow;
    @BindView(R.id.fragment_home_frame_container)
    ViewGroup mFrameContainer;
    @BindView(R.id.fragment_home_house_geolocation_view)
    GeolocationSelectorView mHouseGeolocationView;
    @BindView(R.id.fragment_home_house_geolocation_textview)
    TextView mHouseGeolocationTextView;
    @BindView(R.id.fragment_home_house_detail_devices_container)
    ViewGroup mHouseDevicesContainer;
    @BindView(R.id.fragment_home_house_weather_imageview)
    ImageView mHouseWeatherImageView;
    @BindView(R.id.fragment_home_house_weather_textview)
    TextView mHouseWeatherTextView;
    @BindView(R.id.fragment_home_house_weather_container)
    View mHouseWeatherContainer;

    /**
     * Holds the last list given to renderHouses and stays null until then. Pager positions index
     * into it, and a position at or past its size is not a house.
     */
    private List<EvmezaHouseData> mHouses;
    /**
     * Rebuilt by every renderHouses call and null before the first one, which is why
     * onCloseHouseDetailClick checks it.
     */
    private HouseFragmentAdapter mHouseAdapter;
    /**
     * The house whose weather and sections are shown. It stays null when there are no houses, and
     * getCurrentHouseId then gives -1.
     */
    private EvmezaHouseData mCurrentHouse;

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The component needs the app-wide component plus a HomeModule made from this view and the
        // host's PermissionsController. inject fills mPresenter, so it must run before
        // setBasePresenter.
        DaggerHomeComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .homeModule(new HomeModule(this, (PermissionsController) getComponent(PermissionsController.class)))
                .build()
                .inject(this);
        setBasePresenter(mPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both listeners are attached before loadHouses, so the radio click and the page selection
        // that renderHouses triggers are both caught.
        mSubmenuSelectorView.setOnCheckedChangeListener(mOnSubmenuChangedListener);
        mHouseViewPager.addOnPageChangeListener(mOnHousePageChangeListener);
        mPresenter.loadHouses();
    }

    @OnClick(R.id.fragment_home_house_weather_container)
    void onWeatherClick() {
        // A tap on the weather before any house is selected does nothing.
        if (mCurrentHouse != null) {
            MainView mainView = getComponent(MainView.class);
            mainView.goToWeather(mCurrentHouse.getId());
        }
    }

    @OnClick(R.id.fragment_home_close_house_detail_view)
    void onCloseHouseDetailClick() {
        // Hiding the detail and the shadow together, and putting the adapter back in default mode,
        // undoes what renderHouseDetail set up.
        mHouseDetailContainer.setVisibility(View.GONE);
        mFrameShadow.setVisibility(View.GONE);
        if (mHouseAdapter != null) {
            mHouseAdapter.setMode(HouseFragmentAdapter.MODE_DEFAULT);
        }
    }

    private final RadioGroup.OnCheckedChangeListener mOnSubmenuChangedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any id other than the three radios falls through and leaves the section as it is.
            switch (checkedId) {
                case R.id.fragment_home_temp_radio:
                    goToRoomTemp();
                    break;
                case R.id.fragment_home_budget_radio:
                    goToBudget();
                    break;
                case R.id.fragment_home_stats_radio:
                    goToStats();
                    break;
            }
        }
    };

    private final ViewPager.OnPageChangeListener mOnHousePageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The add-house page leaves the current house as it is.
            if (mHouses != null && position < mHouses.size()) {
                onHouseSelected(mHouses.get(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private final HouseFragmentAdapter.Listener mHouseAdapterListener = new HouseFragmentAdapter.Listener() {
        @Override
        public void onAddClick() {
            addNewHouse();
        }

        @Override
        public void onHouseClick(EvmezaHouseData house) {
            // With the detail open the pages show the edit icon, and a tap edits the house.
            if (mHouseDetailContainer.getVisibility() == View.VISIBLE) {
                MainView mainView = getComponent(MainView.class);
                mainView.goToHouseDetail(house.getId());
            } else {
                // Otherwise the presenter loads the house, and its answer arrives in
                // renderHouseDetail, which opens the detail.
                mPresenter.loadHouseDetail(house.getId());
            }
        }
    };

    /**
     * Inherits HomeView events
     */

    @Override
    public void renderHouses(List<EvmezaHouseData> houses) {
        // Results are applied only while isReallyAdded holds, so a late callback touches no views.
        if (isReallyAdded()) {
            mHouses = houses;
            // Each call builds a new adapter over the given list, and the indicator is rebound to
            // the pager because the adapter changed.
            mHouseAdapter = new HouseFragmentAdapter(getActivity(), houses);
            mHouseAdapter.setListener(mHouseAdapterListener);
            mHouseViewPager.setAdapter(mHouseAdapter);
            mHousePagerIndicator.setViewPager(mHouseViewPager);
            if (houses != null && !houses.isEmpty()) {
                // setAdapter does not report the first page as selected.
                onHouseSelected(houses.get(0));
            } else {
                // A user without houses goes straight to the house registration.
                mHouseWeatherContainer.setVisibility(View.INVISIBLE);
                addNewHouse();
            }
            // The temperature section is shown first; a click checks it as a tap does (RadioGroup.check
            // reports the change twice, which opened the section twice).
            if (mSubmenuSelectorView.getCheckedRadioButtonId() == View.NO_ID) {
                mTempRadio.performClick();
            }
        }
    }

    @Override
    public void renderHouseDetail(EvmezaHouseData house) {
        // A null house is ignored, and any detail already open stays as it was.
        if (isReallyAdded() && house != null) {
            // Geolocation counts as on only when the house has it and its radius is positive. For
            // example, a radius of 0 with geolocation set shows as off, selects item 0 and uses
            // the off text.
            boolean geolocation = house.hasGeolocation() && house.getRadioGeolocation() > 0;
            mHouseGeolocationView.setItemSelected(geolocation ? house.getRadioGeolocation() : 0);
            // Each user of the house is marked at the distance it was last seen.
            List<GeolocationSelectorView.Mark> marks = new ArrayList<>();
            if (house.getLocations() != null) {
                for (final EvmezaHouseUserLocationData location : house.getLocations()) {
                    marks.add(new GeolocationSelectorView.Mark() {
                        @Override
                        public float distance() {
                            return (float) location.getDistance();
                        }

                        @Override
                        public String label() {
                            return location.getName();
                        }
                    });
                }
            }
            // The marks are replaced on each call, so an empty list clears those left by a
            // previous house.
            mHouseGeolocationView.setMarks(marks);
            mHouseGeolocationTextView.setText(geolocation
                    ? getString(R.string.home_house_geolocation_radius, house.getRadioGeolocation())
                    : getString(R.string.home_house_geolocation_off));

            // The old device rows are removed first, so showing the detail again does not
            // duplicate them.
            mHouseDevicesContainer.removeAllViews();
            if (house.getDevices() != null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                for (EvmezaDeviceData device : house.getDevices()) {
                    // The row layout's root must be a TextView or this cast throws. The row is
                    // inflated without attaching and is added by hand, one row per device, in list
                    // order.
                    TextView deviceTextView = (TextView) inflater.inflate(R.layout.simple_list_item, mHouseDevicesContainer, false);
                    deviceTextView.setText(device.getName());
                    mHouseDevicesContainer.addView(deviceTextView);
                }
            }

            mHouseDetailContainer.setVisibility(View.VISIBLE);
            mFrameShadow.setVisibility(View.VISIBLE);
            // Puts the pages in edition mode; onCloseHouseDetailClick switches them back.
            mHouseAdapter.setMode(HouseFragmentAdapter.MODE_EDITION);
        }
    }

    @Override
    public void onHouseSelected(EvmezaHouseData house) {
        // The house is stored before anything else, so later weather taps and new sections use it.
        mCurrentHouse = house;
        // Changing house closes an open detail, because that detail described the previous house.
        if (mHouseDetailContainer.getVisibility() == View.VISIBLE) {
            onCloseHouseDetailClick();
        }

        EvmezaHouseWeatherData weather = house.getWeather();
        if (weather != null) {
            mHouseWeatherImageView.setImageResource(Utils.getResourceForWeatherIconId(weather.getIconId()));
            mHouseWeatherTextView.setText(Utils.formatTemp(getActivity(), weather.getTemperature()));
            mHouseWeatherContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the weather's space in the layout.
            mHouseWeatherContainer.setVisibility(View.INVISIBLE);
        }

        // The section on screen follows the selected house.
        Fragment section = getChildFragmentManager().findFragmentById(R.id.fragment_home_frame_container);
        // Only sections that implement HouseChangeListener are told about the change; any other
        // section keeps the house id it was created with.
        if (section instanceof HouseChangeListener) {
            ((HouseChangeListener) section).onHouseChanged(house.getId());
        }

        // The presenter gets the preferences that hold each house's last budget message, and it
        // may answer through showBudgetMessage.
        mPresenter.getMyBudgetMessage(house.getId(), getActivity().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    @Override
    public void addNewHouse() {
        // Without any house the registration is mandatory: giving it up logs out and removes the
        // gateway it created.
        boolean firstHouse = mHouses == null || mHouses.isEmpty();
        MainView mainView = getComponent(MainView.class);
        // The same flag is passed for both arguments. It is true when the list is null or empty
        // and false once at least one house has been rendered.
        mainView.addNewHouse(firstHouse, firstHouse);
    }

    @Override
    public void goToRoomTemp() {
        // The devices section also receives the house count, which is 0 before any list arrives.
        showSection(DevicesFragment.newInstance(getCurrentHouseId(), mHouses != null ? mHouses.size() : 0));
    }

    @Override
    public void goToBudget() {
        showSection(BudgetFragment.newInstance(getCurrentHouseId()));
    }

    @Override
    public void goToStats() {
        showSection(StatsFragment.newInstance(getCurrentHouseId()));
    }

    @Override
    public void showBudgetMessage(int messageId) {
        // The root view is needed as the snackbar's anchor, so nothing is shown once it is gone.
        if (isReallyAdded() && getView() != null) {
            Utils.showMyBudgetSnackBar(getActivity(), getView(), messageId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the budget radio from the snackbar goes through the submenu
                    // listener, which opens the budget section for the current house.
                    if (mBudgetRadio != null) {
                        mBudgetRadio.performClick();
                    }
                }
            });
        }
    }

    /**
     * -1 when there is no house; the sections load nothing for it.
     */
    private long getCurrentHouseId() {
        return mCurrentHouse != null ? mCurrentHouse.getId() : -1;
    }

    private void showSection(Fragment fragment) {
        if (isReallyAdded()) {
            // commitAllowingStateLoss lets a section change made after the state is saved go
            // through instead of throwing, though the change may be lost on restore.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_home_frame_container, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
