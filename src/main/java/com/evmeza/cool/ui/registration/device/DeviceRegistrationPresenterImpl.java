/*
 * Drives the device registration flow for one view. The serial and name are stored from input,
 * then registerDevice, registerDeviceName and validateDeviceActivation call the device interactor,
 * each with a callback that hides loading and reports back to the view. The device returned by
 * registration is cached and its id is reused by the naming and activation calls, so
 * registerDevice must succeed first. The view is held weakly and fetched again in each callback,
 * so UI updates are skipped once it is gone. Closing can remove the house first and then log out
 * or cancel, with that choice carried in the logout field.
 */
package com.evmeza.cool.ui.registration.device;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LoginInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.ui.common.LoadingView;
import com.evmeza.cool.ui.common.controller.AlertController;

import java.lang.ref.WeakReference;

public class DeviceRegistrationPresenterImpl implements DeviceRegistrationPresenter {

    private static final int MILLSECONDS_ACTIVATION_CHECK_DELAY = 2000;
    private static final int MAX_ACTIVATION_PETITIONS = 3;

    /**
     * Weak so that a pending interactor callback does not keep the view alive; every use fetches
     * it again with get().
     */
    private WeakReference<DeviceRegistrationView> mView;

    private BaseInteractorCallback <Boolean> mLogoutCallback;
    private BaseInteractorCallback <EvmezaDeviceData> mRegisterDeviceCallback;
    private BaseInteractorCallback mUpdateDeviceNameCallback;
    private BaseInteractorCallback <EvmezaDeviceData> mValidateDeviceCallback;

    private BaseInteractorCallback removeHouseCallback;

    private DeviceInteractor mDeviceInteractor;
    private HouseInteractor mHouseInteractor;

    private String mCurrentSerial;
    private String mCurrentName;

    /**
     * Set only by a successful registration. Its id feeds registerDeviceName and
     * validateDeviceActivation, and confirmRegistration does nothing while it is null.
     */
    private EvmezaDeviceData mCachedDeviceData;

    private final LoginInteractor mLoginInteractor;

    /**
     * Keeps the logoutAfter flag from onClose so that removeHouseCallback, which runs later, can
     * choose between logout and cancellation.
     */
    boolean logout;

    public DeviceRegistrationPresenterImpl(DeviceRegistrationView view,
                                           DeviceInteractor deviceInteractor,
                                           LoginInteractor loginInteractor,
                                           HouseInteractor houseInteractor) {
        mView = new WeakReference<>(view);
        this.mLoginInteractor = loginInteractor;
        this.mDeviceInteractor = deviceInteractor;
        this.mHouseInteractor = houseInteractor;
        init();
    }

    /**
     * Builds every callback once, from the constructor, and hands each one the view that exists at
     * that moment.
     */
    private void init() {
        mLogoutCallback = new BaseInteractorCallback<Boolean>(mView.get()) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                DeviceRegistrationView view = mView.get();
                if(view != null)
                    view.onLogout();
            }
        };

        // Caches the returned device before notifying the view, so the naming and activation steps
        // have an id to send.
        mRegisterDeviceCallback = new BaseInteractorCallback<EvmezaDeviceData>(mView.get()) {
            @Override
            public void onSuccess(EvmezaDeviceData device) {
                hideLoading();
                mCachedDeviceData = device;
                DeviceRegistrationView view = mView.get();
                if(view != null)
                    view.onDeviceRegistered();
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                return processError(errorCode);
            }
        };

        mUpdateDeviceNameCallback = new BaseInteractorCallback(mView.get()) {
            @Override
            public void onSuccess(Object nothing) {
                hideLoading();
                DeviceRegistrationView view = mView.get();
                if(view != null)
                    view.onDeviceNameRegistered();
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                return processError(errorCode);
            }
        };

        // Reloads the device and checks isConnected. When it is not connected, the user gets a
        // retry dialog instead of an error.
        mValidateDeviceCallback = new BaseInteractorCallback<EvmezaDeviceData>(mView.get()) {
            @Override
            public void onSuccess(EvmezaDeviceData object) {
                hideLoading();
                if(object.isConnected()) {
                    DeviceRegistrationView view = mView.get();
                    if(view != null)
                        view.onDeviceActivated();
                } else if(mView.get() != null) {
                    mView.get().showConfirmationAlert(
                            R.string.alert_title,
                            R.string.REGISTER_DEVICE_POD_NOT_CONNETED,
                            R.string.REGISTER_DEVICE_RETRY,
                            new AlertController.OnConfirmListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Button code -1 runs validateDeviceActivation again, so the
                                    // check repeats as often as the user retries; any other button
                                    // only closes the dialog.
                                    if(i == -1) {
                                        dialogInterface.dismiss();
                                        validateDeviceActivation();
                                    } else {
                                        dialogInterface.dismiss();
                                    }
                                }
                            });
                }
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                hideLoading();
                return processError(errorCode);
            }
        };

        // Runs after onClose removes the house. On a business error it only hides loading and
        // defers to the base handling, so neither logout nor cancellation follows.
        removeHouseCallback = new BaseInteractorCallback(mView.get()) {
            @Override
            public void onSuccess(Object o) {
                hideLoading();
                if(logout)
                    doLogout();
                else
                    cancelRegistration();
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                hideLoading();
                return super.onBussinessError(errorCode);
            }
        };
    }

    /**
     * Maps known business error codes to alerts and returns true when one was shown. Unknown
     * codes, or a missing view, return false, so the error counts as unhandled here. For example,
     * -318 shares the alert of -305 and -502 and returns true, while -999 returns false. Whenever
     * a view exists, loading is hidden first, whatever the code.
     */
    private boolean processError(int errorCode) {
        LoadingView view = mView.get();
        if(view != null) {
            view.hideLoading();
            switch(errorCode) {
                case -300:
                    view.showAlert(R.string.alert_title, R.string.registration_device_error_300);
                    break;
                case -317:
                    view.showAlert(R.string.alert_title, R.string.registration_device_error_317);
                    break;
                case -502:
                case -318:
                case -305:
                    view.showAlert(R.string.alert_title, R.string.registration_device_error_305);
                    break;
                default:
                    return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void cancelRegistration() {
        DeviceRegistrationView view = mView.get();
        if(view != null)
            view.notifyCancellation();
    }

    @Override
    public void setDeviceSerialNumber(String serial) {
        this.mCurrentSerial = serial;
    }

    @Override
    public void setDeviceName(String name) {
        this.mCurrentName = name;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so this stays false until setDeviceSerialNumber
     * receives a non-empty string.
     */
    @Override
    public boolean validateDeviceSerial() {
        return !TextUtils.isEmpty(mCurrentSerial);
    }

    @Override
    public boolean validateDeviceName() {
        return !TextUtils.isEmpty(mCurrentName);
    }

    @Override
    public void registerDevice(long houseId) {
        showLoading();
        mDeviceInteractor.registerNewDevice(
                houseId,
                mCurrentSerial,
                mRegisterDeviceCallback);
    }

    /**
     * Needs mCachedDeviceData from a successful registerDevice, because the name is sent for that
     * device id and not for the serial.
     */
    @Override
    public void registerDeviceName() {
        showLoading();
        mDeviceInteractor.setDeviceName(
                mCachedDeviceData.getId(),
                mCurrentName,
                mUpdateDeviceNameCallback);
    }

    @Override
    public void validateDeviceActivation() {
        showLoading();
        mDeviceInteractor.loadDevice(
                mCachedDeviceData.getId(),
                mValidateDeviceCallback);
    }

    @Override
    public void confirmRegistration() {
        if(mCachedDeviceData != null) {
            DeviceRegistrationView view = mView.get();
            if(view != null)
                view.notifyDeviceRegistrationCompleted(mCachedDeviceData);
        }
    }

    /**
     * With deleteGatewayOnFail and a known house id, the house is removed first, and
     * removeHouseCallback then logs out or cancels according to logoutAfter. Without a house id,
     * or without deleteGatewayOnFail, the same choice is made at once.
     */
    @Override
    public void onClose(boolean logoutAfter, boolean deleteGatewayOnFail) {
        this.logout = logoutAfter;
        if(deleteGatewayOnFail) {
            Long houseId = mView.get().getHouseId();
            if(houseId != null) {
                showLoading();
                mHouseInteractor.removeHouse(houseId, removeHouseCallback);
            } else if(logoutAfter) {
                doLogout();
            } else {
                cancelRegistration();
            }
        } else if(logoutAfter) {
            doLogout();
        } else {
            mView.get().notifyCancellation();
        }
    }

    /**
     * The view learns of the result through onLogout in mLogoutCallback.
     */
    @Override
    public void doLogout() {
        mLoginInteractor.doLogout(mLogoutCallback);
    }


    /**
     * Both loading helpers do nothing once the view has been collected.
     */
    private void showLoading() {
        LoadingView view = mView.get();
        if(view != null)
            view.showLoading();
    }

    private void hideLoading() {
        LoadingView view = mView.get();
        if(view != null)
            view.hideLoading();
    }
}
