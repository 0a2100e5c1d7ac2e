/*
 * Presents the home screen by asking the house interactor for the house list, one house's detail
 * or a budget message, and pushing results to the view through callbacks. The list and detail
 * callbacks are built once in the constructor and reused for every request, while the budget
 * callback is rebuilt on each call. A loaded house list flows straight into geofence registration.
 * Budget messages are compared against values remembered in SharedPreferences, so one is shown
 * only when it changes.
 */
package com.evmeza.cool.ui.home;

import android.content.SharedPreferences;

import com.evmeza.cool.data.logic.EvmezaGeofence;
import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaHouseMyBudgetMessage;
import com.evmeza.cool.data.logic.EvmezaLocationData;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.geofencing.GeofenceManager;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.ui.common.controller.PermissionsController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomePresenterImpl implements HomePresenter {

    /**
     * Created in init only while the view is still reachable; otherwise left null.
     */
    private BaseInteractorCallback<List<EvmezaHouseData>> mHousesCallback;
    private BaseInteractorCallback<EvmezaHouseData> mHouseDetailCallback;
    private BaseInteractorCallback<EvmezaHouseMyBudgetMessage> mBudgetMessageCallback;

    private final HouseInteractor mHouseInteractor;
    private final GeofenceManager mGeofenceManager;
    /**
     * Weak so the presenter does not keep the screen alive; each direct use re-reads it and checks
     * for null.
     */
    private final WeakReference<HomeView> mHomeView;
    private final WeakReference<PermissionsController> mPermissionsController;

    /**
     * Per-house key prefix; for example, house 42 gives the key
     * preferences.message.of.installation.42.
     */
    private final String MY_BUDGET_MESSAGE_PREFIX = "preferences.message.of.installation.";

    public HomePresenterImpl(HomeView homeView, HouseInteractor houseInteractor, GeofenceManager geofenceManager, PermissionsController permissionsController) {
        mHouseInteractor = houseInteractor;
        mHomeView = new WeakReference<HomeView>(homeView);
        mGeofenceManager = geofenceManager;
        mPermissionsController = new WeakReference<PermissionsController>(permissionsController);

        init();
    }

    private void init() {
        final HomeView homeView = mHomeView.get();
        if (homeView != null) {
            mHousesCallback = new BaseInteractorCallback<List<EvmezaHouseData>>(homeView) {
                @Override
                public void onSuccess(List<EvmezaHouseData> houses) {
                    if (homeView != null) {
                        homeView.hideLoading();
                        homeView.renderHouses(houses);
                    }
                    // Each successful list load re-registers geofences from the same list.
                    startGeofencing(houses);
                }
            };

            mHouseDetailCallback = new BaseInteractorCallback<EvmezaHouseData>(homeView) {
                @Override
                public void onSuccess(EvmezaHouseData data) {
                    if (homeView != null) {
                        homeView.hideLoading();
                        homeView.renderHouseDetail(data);
                    }
                }
            };
        }
    }

    /**
     * Shows the loading state first; the success callback hides it again before rendering.
     */
    public void loadHouses() {
        HomeView homeView = mHomeView.get();
        if (homeView != null) {
            homeView.showLoading();
        }
        mHouseInteractor.loadHouses(mHousesCallback);

    }

    public void loadHouseDetail(long id) {
        HomeView homeView = mHomeView.get();
        if (homeView != null) {
            homeView.showLoading();
        }
        mHouseInteractor.loadHouse(id, mHouseDetailCallback);
    }

    @Override
    public void startGeofencing(List<EvmezaHouseData> houses) {
        // A null list registers nothing, while an empty list, or one where every house is skipped,
        // still calls registerGeofences with an empty list.
        if (houses != null) {
            List<EvmezaGeofence> geofences = new ArrayList<EvmezaGeofence>();
            for (EvmezaHouseData house : houses) {
                // Houses without geolocation, with a radius of zero or less, or without location
                // data are left out.
                if (house.hasGeolocation() && house.getRadioGeolocation() > 0) {
                    EvmezaLocationData locationData = house.getLocation();
                    if (locationData != null) {
                        // The radius is scaled by 1000, so a radius of 2 becomes 2000; longitude
                        // is passed before latitude.
                        EvmezaGeofence geofence = new EvmezaGeofence(house.getId(), locationData.getLongitude(), locationData.getLatitude(), house.getRadioGeolocation() * 1000);
                        geofences.add(geofence);
                    }
                }
            }
            mGeofenceManager.registerGeofences(geofences, mPermissionsController.get());
        }
    }

    public void getMyBudgetMessage(final Long houseId, final SharedPreferences sharedPreferences) {
        // No request is made for a null house id or when the view is gone.
        if (houseId != null) {
            final HomeView view = mHomeView.get();
            if (view != null) {
                // Kept in a field: the job holds its callback only weakly.
                mBudgetMessageCallback = new BaseInteractorCallback<EvmezaHouseMyBudgetMessage>(view) {
                    @Override
                    public void onSuccess(EvmezaHouseMyBudgetMessage data) {
                        if (data != null) {
                            String prefVar = MY_BUDGET_MESSAGE_PREFIX + String.valueOf(houseId);
                            // A missing key reads as -1, so the first message for a house is
                            // stored and shown; a repeat of the stored value shows nothing, and a
                            // new value replaces it and is shown.
                            if (sharedPreferences.getInt(prefVar, -1) != data.getMessage()) {
                                sharedPreferences.edit().putInt(prefVar, data.getMessage()).apply();
                                view.showBudgetMessage(data.getMessage());
                            }
                        }
                    }

                    // Both error hooks are overridden with no action, and the business-error one
                    // returns true, so a failed budget lookup does nothing in this presenter.
                    @Override
                    public void onError(int errorCode) {
                        //do nothing
                    }

                    @Override
                    public boolean onBussinessError(int errorCode) {
                        //do nothing
                        return true;
                    }
                };
                mHouseInteractor.getBudgetMessage(houseId, mBudgetMessageCallback);
            }
        }
    }
}
