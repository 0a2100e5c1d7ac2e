/*
 * Sits between the edition view and DeviceProfileInteractor. Each request shows loading on the
 * view if it is still reachable, then calls the interactor with one of three callbacks prepared
 * once at construction. A successful load renders the profile, and a successful create or update
 * tells the view, which then dismisses itself. The no-argument createProfile renders an empty
 * profile without calling the interactor.
 */
package com.evmeza.cool.ui.device.profile.detail;

import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.ui.common.LoadingView;

import java.lang.ref.WeakReference;

public class DeviceProfileEditionPresenterImpl implements DeviceProfileEditionPresenter {

    private final DeviceProfileInteractor mDeviceProfileInteractor;
    /**
     * Read through get() on each call, which returns null once the view has been collected.
     */
    private final WeakReference<DeviceProfileEditionView> mView;

    private BaseInteractorCallback mUpdateProfileCallback;
    private BaseInteractorCallback mLoadProfileCallback;
    private BaseInteractorCallback mCreateProfileCallback;

    private EvmezaDeviceProfileData mProfileData;

    public DeviceProfileEditionPresenterImpl(DeviceProfileEditionView deviceView, DeviceProfileInteractor deviceProfileInteractor) {
        mDeviceProfileInteractor = deviceProfileInteractor;
        mView = new WeakReference<>(deviceView);
        init();
    }

    /**
     * The callbacks are built only if the view exists at construction, and otherwise stay null.
     * Each one captures the view through the final local, so its handlers call the view directly
     * without the weak lookup.
     */
    private void init() {
        final DeviceProfileEditionView deviceView = mView.get();
        if (deviceView != null) {
            mLoadProfileCallback = new BaseInteractorCallback<EvmezaDeviceProfileData>(deviceView) {
                @Override
                public void onSuccess(EvmezaDeviceProfileData object) {
                    mProfileData = object;
                    deviceView.hideLoading();
                    deviceView.renderProfile(object);
                }
            };

            mUpdateProfileCallback = new BaseInteractorCallback(deviceView) {
                @Override
                public void onSuccess(Object object) {
                    deviceView.hideLoading();
                    deviceView.onProfileUpdated();
                }
            };

            mCreateProfileCallback = new BaseInteractorCallback(deviceView) {
                @Override
                public void onSuccess(Object object) {
                    deviceView.hideLoading();
                    deviceView.onProfileCreated();
                }
            };
        }
    }

    @Override
    public void loadProfile(long profileId) {
        LoadingView view = mView.get();
        if(view != null) {
            view.showLoading();
        }
        // The interactor is called even when the view is gone, with the callback prepared at
        // construction.
        mDeviceProfileInteractor.loadProfile(profileId, mLoadProfileCallback);
    }

    @Override
    public void createProfile() {
        DeviceProfileEditionView view = mView.get();
        if (view != null) {
            // A blank EvmezaDeviceProfileData gives the view default values to show; nothing
            // reaches the interactor until the five-argument createProfile is called.
            mProfileData = new EvmezaDeviceProfileData();
            view.renderProfile(mProfileData);
        }
    }

    @Override
    public void createProfile(String name, double temperature, String mode, int color, long houseId) {
        DeviceProfileEditionView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        // The temperature comes after the dialog's unit conversion, and houseId comes from the
        // dialog's arguments.
        mDeviceProfileInteractor.createProfile(name, temperature, mode, color, houseId, mCreateProfileCallback);
    }

    @Override
    public void updateProfile(long profileId, String name, double temperature, String mode, int color) {
        LoadingView view = mView.get();
        if(view != null) {
            view.showLoading();
        }
        mDeviceProfileInteractor.updateProfile(profileId, name, temperature, mode, color, mUpdateProfileCallback);
    }

}
