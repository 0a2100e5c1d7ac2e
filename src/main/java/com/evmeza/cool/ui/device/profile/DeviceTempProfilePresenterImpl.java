/*
 * Drives the profile dialog. Each request shows the view's loading indicator and passes the work
 * to the interactor, and the matching callback hides the indicator on success, also rendering the
 * list after a load. Both callbacks are built once in the constructor and reused for every call,
 * and the view is held weakly and checked for null before each use.
 */
package com.evmeza.cool.ui.device.profile;

import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.ui.common.LoadingView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * {@link DeviceTempProfilePresenter} implementation.
 */
public class DeviceTempProfilePresenterImpl implements DeviceTempProfilePresenter {

    private final DeviceProfileInteractor mDeviceProfileInteractor;

    private final WeakReference<DeviceTempProfileView> mView;

    private BaseInteractorCallback mDeviceProfilesCallback;
    private BaseInteractorCallback mApplyDeviceProfileCallback;

    public DeviceTempProfilePresenterImpl(DeviceTempProfileView view, DeviceProfileInteractor deviceProfileInteractor) {
        mDeviceProfileInteractor = deviceProfileInteractor;
        mView = new WeakReference<>(view);

        // init reads mView, so it has to run after the reference is set.
        init();
    }

    private void init() {
        // The base callback receives the view at construction time rather than looking it up for
        // each result.
        mDeviceProfilesCallback = new BaseInteractorCallback<List<EvmezaDeviceProfileData>>(mView.get()) {
            @Override
            public void onSuccess(List<EvmezaDeviceProfileData> deviceProfiles) {
                // The view may be gone by the time results arrive, in which case nothing is shown.
                DeviceTempProfileView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    view.renderProfiles(deviceProfiles);
                }
            }
        };

        mApplyDeviceProfileCallback = new BaseInteractorCallback(mView.get()) {
            @Override
            public void onSuccess(Object object) {
                LoadingView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
    }

    @Override
    public void loadProfiles(long houseId, int splitType) {
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }

        // The same callback object serves every load, so overlapping loads all report through one
        // handler.
        mDeviceProfileInteractor.loadProfiles(houseId, splitType, mDeviceProfilesCallback);
    }

    @Override
    public void applyProfileToDevice(long deviceId, long profileId) {
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }

        mDeviceProfileInteractor.setDeviceProfile(deviceId, profileId, mApplyDeviceProfileCallback);
    }
}
