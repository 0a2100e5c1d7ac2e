/*
 * Drives the device test flow between a TestDeviceView and two interactors. Each action shows the
 * view's loading indicator, starts an interactor call and passes one of four callbacks that init()
 * builds once. Those callbacks hide loading and tell the view the outcome; failures in loading or
 * config calls end the test through cancelTest(). The view is held weakly, so every view access is
 * null-checked and skipped once the view is gone. mLoadedDevice stays null until loadDevice
 * succeeds, and it is what the later switched-on notifications pass to the view.
 */
package com.evmeza.cool.ui.test;

import com.evmeza.cool.data.logic.DeviceInput;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.domain.interactor.DeviceConfigInteractor;
import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.ui.common.LoadingView;

import java.lang.ref.WeakReference;

public class TestDevicePresenterImpl implements TestDevicePresenter {

    /**
     * Held weakly so the presenter does not keep the view alive; get() may return null at any
     * point.
     */
    private WeakReference<TestDeviceView> mView;
    private DeviceInteractor mDeviceInteractor;
    private DeviceConfigInteractor mDeviceConfigInteractor;
    /**
     * Set by setDeviceACModeEnabled before its request starts, so isHeatMode/isCoolMode report the
     * requested values even if that request fails.
     */
    private boolean mHeatMode;
    private boolean mCoolMode;
    /**
     * Kept from the last successful load and handed back to the view in the switched-on
     * notifications; null before any load succeeds.
     */
    private EvmezaDeviceData mLoadedDevice;
    private BaseInteractorCallback<EvmezaDeviceData> mLoadDeviceCallback;
    private BaseInteractorCallback<Boolean> mDeviceConfigCallback;
    private BaseInteractorCallback<Boolean> mDeviceEnableTestCallback;
    private BaseInteractorCallback<Boolean> mSwitchDeviceOffCallback;

    public TestDevicePresenterImpl(TestDeviceView mView, DeviceInteractor mDeviceInteractor, DeviceConfigInteractor mDeviceConfigInteractor) {
        this.mView = new WeakReference<>(mView);
        this.mDeviceInteractor = mDeviceInteractor;
        this.mDeviceConfigInteractor = mDeviceConfigInteractor;
        init();
    }

    /**
     * Must run in the constructor after mView is set, because each callback is given mView.get()
     * as it is at that moment.
     */
    private void init() {

        mLoadDeviceCallback = new BaseInteractorCallback<EvmezaDeviceData>(mView.get()) {
            @Override
            public void onSuccess(EvmezaDeviceData evmezaDeviceData) {
                mLoadedDevice = evmezaDeviceData;
                LoadingView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onConnectionError() {
                error();
            }

            // Any business error code is handled the same way as a connection error: the test is
            // cancelled.
            @Override
            public boolean onBussinessError(int errorCode) {
                return error();
            }

            private boolean error() {
                cancelTest();
                return true;
            }
        };

        // Shared by the UP, DOWN, OFF and split-type requests, so success for any of them only
        // hides loading.
        mDeviceConfigCallback = new BaseInteractorCallback<Boolean>(mView.get()) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                LoadingView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onConnectionError() {
                error();
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                return error();
            }

            private boolean error() {
                cancelTest();
                return true;
            }
        };

        // Only success is handled here; errors fall to BaseInteractorCallback's own handling, not
        // cancelTest().
        mDeviceEnableTestCallback = new BaseInteractorCallback<Boolean>(mView.get()) {
            @Override
            public void onSuccess(Boolean result) {
                TestDeviceView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    view.notifyTestModeEnabled();
                }
            }
        };

        mSwitchDeviceOffCallback = new BaseInteractorCallback<Boolean>(mView.get()) {
            @Override
            public void onSuccess(Boolean result) {
                TestDeviceView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    // Passes the interactor's Boolean result together with the device stored by
                    // the load callback.
                    view.notifyTestDeviceSwitchedOn(result, mLoadedDevice);
                }
            }
        };
    }

    @Override
    public void sendDeviceInput(long deviceId, DeviceInput deviceInput) {
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        // deviceInput must not be null, since equals is called on it. Only UP, DOWN and OFF start
        // a request; for any other input nothing is sent.
        if (deviceInput.equals(DeviceInput.UP)) {
            mDeviceConfigInteractor.setDeviceConfigUp(deviceId, mDeviceConfigCallback);
        } else if (deviceInput.equals(DeviceInput.DOWN)) {
            mDeviceConfigInteractor.setDeviceConfigDown(deviceId, mDeviceConfigCallback);
        } else if (deviceInput.equals(DeviceInput.OFF)) {
            mDeviceConfigInteractor.setDeviceConfigOff(deviceId, mDeviceConfigCallback);
        }
    }

    @Override
    public void setDeviceACModeEnabled(long deviceId, boolean heatMode, boolean coolMode) {
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        // Flags are stored before the request is sent, so the getters reflect the request, not the
        // device's confirmed state.
        this.mHeatMode = heatMode;
        this.mCoolMode = coolMode;
        mDeviceConfigInteractor.setDeviceConfigSplitType(deviceId, heatMode, coolMode, mDeviceConfigCallback);
    }

    @Override
    public boolean isHeatMode() {
        return mHeatMode;
    }

    @Override
    public boolean isCoolMode() {
        return mCoolMode;
    }

    @Override
    public void enableDeviceTestMode(long deviceId) {
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        mDeviceConfigInteractor.setDeviceConfigTest(deviceId, mDeviceEnableTestCallback);
    }

    @Override
    public void loadDevice(long deviceId) {
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        mDeviceInteractor.loadDevice(deviceId, mLoadDeviceCallback);
    }

    @Override
    public void confirmTest(boolean result, long deviceId) {
        TestDeviceView view = mView.get();
        // A true result switches the device off and lets mSwitchDeviceOffCallback report back
        // later. A false result notifies the view at once with false and the loaded device, and
        // the device is not contacted.
        if (result == true) {
            if (view != null) {
                view.showLoading();
            }
            mDeviceConfigInteractor.switchDeviceOff(deviceId, mSwitchDeviceOffCallback);
        } else {
            if (view != null) {
                view.notifyTestDeviceSwitchedOn(result, mLoadedDevice);
            }
        }
    }

    @Override
    public void confirmTestSwitchedOff(boolean result, long deviceId) {
        TestDeviceView view = mView.get();
        if (view != null) {
            view.notifyTestDeviceCompleted(result, mLoadedDevice);
        }
    }

    @Override
    public void cancelTest() {
        // Also reached from the load and config error paths, so it hides any loading indicator
        // that a failed request left showing.
        TestDeviceView view = mView.get();
        if (view != null) {
            view.hideLoading();
            view.notifyCancellation();
        }
    }
}
