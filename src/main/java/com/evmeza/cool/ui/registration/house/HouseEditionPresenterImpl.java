/*
 * Drives the house edition screen through one callback per kind of request, all built once in the
 * constructor and reused. loadHouse stores the house that the other calls rely on: resolveAddress
 * and getLocation put their result into it, updateHouseInfo writes the typed fields into it before
 * saving, and removeHouse works from the id alone. Order matters: before loadHouse succeeds,
 * updateHouseInfo does nothing and found locations are drawn but not stored. Each request shows
 * loading on the view, and the callback hides it when the result arrives.
 */
package com.evmeza.cool.ui.registration.house;

import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaLocationData;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LocationInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.presenter.BasePresenter;

import java.lang.ref.WeakReference;

/**
 * Keeps the loaded house, applies the resolved location and the typed fields to it, and sends it
 * back to the server. The view is held weakly, so each callback re-reads it.
 */
public class HouseEditionPresenterImpl extends BasePresenter implements HouseEditionPresenter {

    private final WeakReference<HouseEditionView> mView;
    private final LocationInteractor mLocationInteractor;
    private final HouseInteractor mHouseInteractor;

    /**
     * Jobs hold their callbacks weakly, so the presenter keeps them in fields.
     */
    private BaseInteractorCallback<EvmezaHouseData> mLoadHouseCallback;
    private BaseInteractorCallback<EvmezaHouseData> mUpdateHouseCallback;
    /**
     * Raw type because the removal result is never read.
     */
    private BaseInteractorCallback mRemoveHouseCallback;
    private BaseInteractorCallback<EvmezaLocationData> mLocationCallback;
    private BaseInteractorCallback<EvmezaLocationData> mAddressCallback;

    /**
     * The house as last loaded or saved; null until loadHouse succeeds.
     */
    private EvmezaHouseData mHouse;

    /**
     * Set by getLocation and cleared by any outcome of the current-location callback: success,
     * error or connection error. Address resolution leaves it alone.
     */
    private boolean mLoadingLocation;

    public HouseEditionPresenterImpl(HouseEditionView view, LocationInteractor locationInteractor, HouseInteractor houseInteractor) {
        mView = new WeakReference<>(view);
        mLocationInteractor = locationInteractor;
        mHouseInteractor = houseInteractor;
        // init runs inside the constructor, so each callback's base class gets the view as it is
        // at construction time.
        init();
    }

    private void init() {
        mLoadHouseCallback = new BaseInteractorCallback<EvmezaHouseData>(mView.get()) {
            @Override
            public void onSuccess(EvmezaHouseData house) {
                // Stored before the view check, so the house is kept even when the screen is
                // already gone.
                mHouse = house;
                HouseEditionView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    view.drawHouse(house);
                }
            }
        };

        mUpdateHouseCallback = new BaseInteractorCallback<EvmezaHouseData>(mView.get()) {
            @Override
            public void onSuccess(EvmezaHouseData house) {
                // mHouse cannot be null here, because updateHouseInfo returns early without a
                // loaded house and is the only sender of this callback.
                mHouse.copy(house);
                HouseEditionView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    view.notifyEditionCompleted();
                }
            }
        };

        mRemoveHouseCallback = new BaseInteractorCallback(mView.get()) {
            @Override
            public void onSuccess(Object result) {
                HouseEditionView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    view.onHouseRemoved();
                }
            }
        };

        // Both come from the same builder and differ only in whether they clear mLoadingLocation.
        mLocationCallback = newLocationCallback(true);
        mAddressCallback = newLocationCallback(false);
    }

    /**
     * For address resolution and the current location alike: a found location becomes the house
     * location and is drawn, none found is reported as an address error. Only the current-location
     * callback ends the current-location request.
     */
    private BaseInteractorCallback<EvmezaLocationData> newLocationCallback(final boolean currentLocation) {
        return new BaseInteractorCallback<EvmezaLocationData>(mView.get()) {
            @Override
            public void onSuccess(EvmezaLocationData location) {
                if (currentLocation) {
                    mLoadingLocation = false;
                }
                // A location that arrives before loadHouse succeeds is drawn but not stored, so a
                // later save does not include it.
                if (location != null && mHouse != null) {
                    mHouse.setLocation(location);
                }
                HouseEditionView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    // A success carrying null is shown as the same address error as onError.
                    if (location != null) {
                        view.drawLocation(location);
                    } else {
                        view.onErrorResolvingAddress();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                if (currentLocation) {
                    mLoadingLocation = false;
                }
                HouseEditionView view = mView.get();
                if (view != null) {
                    view.onErrorResolvingAddress();
                }
                // The address error is shown first, then the base class's error handling still
                // runs.
                super.onError(errorCode);
            }

            @Override
            public void onConnectionError() {
                // A connection error shows no address error; only the loading flag is reset before
                // the base class handles it.
                if (currentLocation) {
                    mLoadingLocation = false;
                }
                super.onConnectionError();
            }
        };
    }

    @Override
    public void loadHouse(long houseId) {
        // Shown before the request, so a callback that arrives at once hides it afterwards instead
        // of being followed by a spinner that stays up.
        showLoading();
        mHouseInteractor.loadHouse(houseId, mLoadHouseCallback);
    }

    @Override
    public void resolveAddress(String address) {
        showLoading();
        // Goes through mAddressCallback, so mLoadingLocation is not touched.
        mLocationInteractor.resolveAddress(address, mAddressCallback);
    }

    @Override
    public void getLocation() {
        // The view shows its own spinner for this request, so no loading is shown here.
        mLoadingLocation = true;
        mLocationInteractor.getLocation(mLocationCallback);
    }

    @Override
    public boolean isLoadingLocation() {
        return mLoadingLocation;
    }

    @Override
    public void updateHouseInfo(String name, boolean hasGeolocation, int radius) {
        // Nothing to save before the house has been loaded.
        if (mHouse == null) return;
        // The fields change on the kept object before the request, so they stay changed locally
        // even if the save fails.
        mHouse.setName(name);
        mHouse.setGeolocation(hasGeolocation);
        // The radius is passed on as given; no range check happens here.
        mHouse.setRadioGeolocation(radius);
        showLoading();
        mHouseInteractor.updateHouseInfo(mHouse, mUpdateHouseCallback);
    }

    @Override
    public void removeHouse(long houseId) {
        showLoading();
        // Uses the given id rather than mHouse, so removal works even if loadHouse never
        // succeeded.
        mHouseInteractor.removeHouse(houseId, mRemoveHouseCallback);
    }

    /**
     * Does nothing when the view is gone; the caller's request is still sent.
     */
    private void showLoading() {
        HouseEditionView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
    }
}
