/*
 * Presenter that loads and saves a device's advanced settings through DeviceInteractor and reports
 * back to the view. Each request first shows loading on the view, then hands the interactor one of
 * two callbacks built once in the constructor. On success, those callbacks hide loading and pass
 * the result on, to renderSettings or to onSettingsSaved.
 */
package com.evmeza.cool.ui.device.settings;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;

public class AdvancedDeviceSettingsPresenterImpl implements AdvancedDeviceSettingsPresenter {

    private final DeviceInteractor mDeviceInteractor;
    /**
     * Held weakly so the presenter does not keep the dialog alive; each use fetches the view again
     * and checks it for null.
     */
    private final WeakReference<AdvancedDeviceSettingsView> mSettingsView;
    private BaseInteractorCallback<EvmezaDeviceData> mSettingsCallback;
    private BaseInteractorCallback<Boolean> mSaveCallback;

    public AdvancedDeviceSettingsPresenterImpl(AdvancedDeviceSettingsView deviceSettingsView, DeviceInteractor deviceInteractor) {
        mDeviceInteractor = deviceInteractor;
        mSettingsView = new WeakReference<>(deviceSettingsView);

        init();
    }

    private void init() {

        mSettingsCallback = new BaseInteractorCallback<EvmezaDeviceData>(mSettingsView.get()) {
            @Override
            public void onSuccess(EvmezaDeviceData response) {
                // The view is read again at reply time, since the weak reference may have been
                // cleared while the request ran.
                AdvancedDeviceSettingsView view = mSettingsView.get();
                if (view != null) {
                    view.hideLoading();
                    view.renderSettings(response);
                }

            }
        };


        mSaveCallback = new BaseInteractorCallback<Boolean>(mSettingsView.get()) {
            @Override
            public void onSuccess(Boolean response) {
                AdvancedDeviceSettingsView view = mSettingsView.get();
                if (view != null) {
                    view.hideLoading();
                    view.onSettingsSaved();
                }
            }
        };
    }

    @Override
    public void loadDeviceSettings(long deviceId) {
        AdvancedDeviceSettingsView view = mSettingsView.get();
        if (view != null) {
            view.showLoading();

        }

        // The request goes out even when the view is gone; the reply is then dropped by the null
        // check in the callback.
        mDeviceInteractor.loadDevice(deviceId, mSettingsCallback);
    }

    @Override
    public void saveDeviceSettings(long deviceId, float hysteresis, float calibration) {
        AdvancedDeviceSettingsView view = mSettingsView.get();
        if (view != null) {
            view.showLoading();
        }

        // The interactor takes calibration before hysteresis, the reverse of this method's
        // parameter order.
        mDeviceInteractor.saveDeviceSettings(deviceId, calibration, hysteresis, mSaveCallback);
    }
}
