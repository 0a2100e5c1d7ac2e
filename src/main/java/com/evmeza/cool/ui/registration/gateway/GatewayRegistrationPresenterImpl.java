/*
 * Holds the registration state and makes the interactor calls behind each step. setGatewaySerial
 * stores the serial and registerHouse sends it to the house interactor; on success the returned
 * house is kept and the view moves to the connect step. confirmRegistration then loads the device
 * by that serial and either finishes with the house or offers a retry. The view is held weakly and
 * each callback checks it again, so a collected activity receives no calls. onClose can delete the
 * created house before logging out or cancelling.
 */
package com.evmeza.cool.ui.registration.gateway;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LoginInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.ui.common.LoadingView;
import com.evmeza.cool.ui.common.controller.AlertController;

import java.lang.ref.WeakReference;

public class GatewayRegistrationPresenterImpl implements GatewayRegistrationPresenter {

    /**
     * Pending interactor callbacks do not keep the activity alive; get() can return null after it
     * is gone.
     */
    private WeakReference<GatewayRegistrationView> mView;
    private final LoginInteractor mLoginInteractor;
    private HouseInteractor mHouseInteractor;
    private DeviceInteractor mDeviceInteractor;

    private BaseInteractorCallback<Boolean> mLogoutCallback;
    private BaseInteractorCallback<EvmezaHouseData> mRegisterInteractorCallback;
    private BaseInteractorCallback<EvmezaDeviceData> mValidateDeviceCallback;

    private String mCurrentSerial;
    /**
     * Set only on successful registration; it gates confirmRegistration and the house deletion in
     * onClose.
     */
    private EvmezaHouseData mCreatedHouseData;

    public GatewayRegistrationPresenterImpl(GatewayRegistrationView view, HouseInteractor houseInteractor,
                                            LoginInteractor loginInteractor, DeviceInteractor deviceInteractor) {
        mView = new WeakReference<>(view);
        mLoginInteractor = loginInteractor;
        mHouseInteractor = houseInteractor;
        mDeviceInteractor = deviceInteractor;

        init();
    }

    private void init() {
        // Each callback is created once here and reused for every request of its kind.
        mLogoutCallback = new BaseInteractorCallback<Boolean>(mView.get()) {
            @Override
            public void onSuccess(Boolean success) {
                GatewayRegistrationView view = mView.get();
                if (view != null) {
                    view.onLogout();
                }
            }
        };

        mRegisterInteractorCallback = new BaseInteractorCallback<EvmezaHouseData>(mView.get()) {
            @Override
            public void onSuccess(EvmezaHouseData house) {
                mCreatedHouseData = house;
                GatewayRegistrationView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    view.onGatewayRegistered();
                }
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                boolean controlled = false;
                GatewayRegistrationView view = mView.get();
                if (view != null) {
                    switch (errorCode) {
                        case -503: {
                            view.showAlert(R.string.alert_title, R.string.registration_gateway_error_503);
                            controlled = true;
                        }
                        break;

                        case -502:
                        case -305: {
                            view.showAlert(R.string.alert_title, R.string.registration_gateway_error_502);
                            controlled = true;
                        }
                        break;

                        default:
                            break;
                    }
                }
                return controlled;
            }
        };

        mValidateDeviceCallback = new BaseInteractorCallback<EvmezaDeviceData>(mView.get()) {
            @Override
            public void onSuccess(EvmezaDeviceData object) {
                // Loading is hidden before either outcome is handled.
                hideLoading();
                // If connected, the view completes with the stored house; if not, a dialog is
                // shown where the positive button retries validateDeviceActivation and any other
                // button only dismisses it.
                if (object.isConnected()) {
                    GatewayRegistrationView view = mView.get();
                    if (view != null) {
                        view.notifyGatewayRegistrationCompleted(mCreatedHouseData);
                    }
                } else {
                    GatewayRegistrationView view = mView.get();
                    if (view == null) {
                        return;
                    }
                    view.showConfirmationAlert(R.string.alert_title, R.string.REGISTER_DEVICE_GATEWAY_NOT_CONNETED, R.string.REGISTER_DEVICE_RETRY, new AlertController.OnConfirmListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            switch (whichButton) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    validateDeviceActivation();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                default:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                // Hides loading and returns false, leaving the error unhandled here.
                hideLoading();
                return false;
            }
        };
    }

    // ================================================
    //
    //      RegisterGateway Implementation Methods
    //
    //=================================================

    @Override
    public void cancelRegistration() {
        GatewayRegistrationView view = mView.get();
        if (view != null) {
            view.notifyCancellation();
        }
    }

    @Override
    public void registerHouse() {
        // Typed as LoadingView because only showLoading is needed; the request is still sent if
        // the view is gone.
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        mHouseInteractor.registerHouse(mRegisterInteractorCallback, mCurrentSerial);
    }

    @Override
    public void setGatewaySerial(String code) {
        mCurrentSerial = code;
    }

    @Override
    public boolean validateSerialData() {
        // A null or empty serial gives false; for example "" gives false and "123" gives true.
        return !TextUtils.isEmpty(mCurrentSerial);
    }

    @Override
    public void confirmRegistration() {
        // Does nothing until a house has been registered.
        if (mCreatedHouseData != null) {
            validateDeviceActivation();
        }

    }

    @Override
    public void validateDeviceActivation() {
        showLoading();

        // Long.valueOf parses the serial as a decimal number, so "00123" becomes 123; a
        // non-numeric serial throws NumberFormatException after loading has been shown.
        mDeviceInteractor.loadDevice(Long.valueOf(mCurrentSerial), mValidateDeviceCallback);
    }

    // ================================================
    //
    //              Other Methods
    //
    //=================================================

    private void showLoading() {
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
    }

    private void hideLoading() {
        LoadingView view = mView.get();
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onClose(final boolean logout, boolean deleteGatewayOnFail) {
        // The house is removed only when deletion is requested and one was created; logout or
        // cancellation then runs only from the removal's success callback.
        if (deleteGatewayOnFail && mCreatedHouseData != null) {
            mHouseInteractor.removeHouse(mCreatedHouseData.getId(), new BaseInteractorCallback(mView.get()) {
                @Override
                public void onSuccess(Object object) {
                    if (logout) {
                        doLogout();
                    } else {
                        GatewayRegistrationPresenterImpl.this.cancelRegistration();
                    }
                }
            });
        } else if (logout) {
            doLogout();
        } else {
            cancelRegistration();
        }
    }

    @Override
    public void doLogout() {
        // On success mLogoutCallback calls the view's onLogout, which opens the auth screen.
        mLoginInteractor.doLogout(mLogoutCallback);
    }
}
