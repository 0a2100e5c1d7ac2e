/*
 * Forwards temperature and mode changes to DeviceInteractor, together with callbacks that hide
 * loading on success and show an alert for error code -204. The view is held through a
 * WeakReference, but init builds the callbacks once from the view present at construction, and
 * each callback captures that view directly. If the view was already gone, the callbacks stay null
 * and are passed to the interactor as null.
 */
package com.evmeza.cool.ui.device.detail;

import com.evmeza.cool.R;
import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;

public class DevicePresenterImpl implements DevicePresenter {
    private final DeviceInteractor mInteractor;
    private final WeakReference<DeviceView> mDevicesView;
    private BaseInteractorCallback mDeviceTempCallback;
    private BaseInteractorCallback mDeviceModeCallback;

    public DevicePresenterImpl(final DeviceView devicesView, DeviceInteractor interactor) {
        mInteractor = interactor;
        mDevicesView = new WeakReference<>(devicesView);

        init();
    }

    private void init(){
        final DeviceView view = mDevicesView.get();
        if (view != null) {
            // Returns true only for -204, after showing the not-connected alert; every other error
            // code returns false.
            mDeviceModeCallback = new BaseInteractorCallback(view) {
                @Override
                public void onSuccess(Object object) {
                    if (view != null) {
                        view.hideLoading();
                    }
                }

                @Override
                public boolean onBussinessError(int errorCode) {
                    switch (errorCode) {
                        case -204:
                            view.showAlert(R.string.TEST_DEVICE_NOT_CONNETED_ERROR);
                            return true;
                        default:
                            return false;
                    }
                }
            };
            // Behaves the same as the mode callback: it hides loading on success and alerts only
            // on -204.
            mDeviceTempCallback = new BaseInteractorCallback(view) {
                @Override
                public void onSuccess(Object object) {
                    if (view != null) {
                        view.hideLoading();
                    }
                }

                @Override
                public boolean onBussinessError(int errorCode) {
                    switch (errorCode) {
                        case -204:
                            view.showAlert(R.string.TEST_DEVICE_NOT_CONNETED_ERROR);
                            return true;
                        default:
                            return false;
                    }
                }
            };
        }

    }

    @Override
    public void setDeviceTemp(long deviceId, final String mode, final float temp) {
        DeviceView devicesView = mDevicesView.get();
        // The mode is sent along with the temperature, so the interactor receives both values.
        mInteractor.setDeviceTemp(deviceId, mode, temp, mDeviceTempCallback);
    }

    @Override
    public void setDeviceMode(long deviceId, final String mode, final float setPoint) {
        DeviceView devicesView = mDevicesView.get();
        // Reports through mDeviceTempCallback, whose handling matches mDeviceModeCallback.
        mInteractor.setDeviceMode(deviceId, mode, setPoint, mDeviceTempCallback);
    }
}
