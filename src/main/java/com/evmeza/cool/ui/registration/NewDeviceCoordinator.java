/*
 * Runs a two-screen flow that adds a device: init opens device registration for a house, and the
 * owner must pass its activity results to onActivityResult, which goes on to the device test
 * screen or ends the flow. The navigation controller and the callback are held weakly. finish
 * reports success or error to the callback and then drops both references, so results that arrive
 * after it are ignored. init must be called before any result is passed in.
 */
package com.evmeza.cool.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmeza.cool.ui.common.TransitionAnimation;
import com.evmeza.cool.ui.common.controller.NavigationController;
import com.evmeza.cool.ui.registration.device.DeviceRegistrationActivity;
import com.evmeza.cool.ui.test.TestDeviceActivity;

import java.lang.ref.WeakReference;

public class NewDeviceCoordinator {

    /**
     * These request codes only tell the two screens' results apart, so they must differ from each
     * other.
     */
    private static final int DEVICE_REGISTRATION_REQUEST = 0x5001;
    private static final int TEST_EDITION_REQUEST = 0x5002;

    private WeakReference<NavigationController> mNavigationController;
    private WeakReference<Callback> mCallback;

    /**
     * Trace: a cancel from either screen gives finish(false). Registration OK with data opens the
     * test screen with the returned ids; any other registration result gives finish(true). Test OK
     * gives finish(true), and any other test code with data reopens the test screen. Unknown
     * request codes do nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is null before init and after finish, so stray results are dropped.
        if (mNavigationController != null) {
            NavigationController navigationController = mNavigationController.get();
            // Checked before requestCode, so a cancel with any request code ends the flow as an
            // error.
            if (resultCode == Activity.RESULT_CANCELED) {
                finish(false);
            } else {
                switch (requestCode) {
                    case DEVICE_REGISTRATION_REQUEST:
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            // Missing extras read as -1.
                            long deviceId = data.getLongExtra("com.evmeza.cool.DeviceRegistrationActivity.DEVICE_ID", -1);
                            long houseId = data.getLongExtra("com.evmeza.cool.DeviceRegistrationActivity.HOUSE_ID", -1);
                            // If the controller has been collected, nothing opens and the flow
                            // stays open.
                            if (navigationController != null) {
                                initTestRegistration(deviceId, houseId, navigationController);
                            }
                        } else {
                            // A result that is neither cancel nor OK with data, such as OK with
                            // null data, ends the flow as a success.
                            finish(true);
                        }
                        break;

                    case TEST_EDITION_REQUEST:
                        // With no data the result is ignored and the flow stays open.
                        if (data != null) {
                            long deviceId = data.getLongExtra("com.evmeza.cool.TestDeviceActivity.DEVICE_ID", -1);
                            long houseId = data.getLongExtra("com.evmeza.cool.TestDeviceActivity.HOUSE_ID", -1);
                            switch (resultCode) {
                                case Activity.RESULT_OK:
                                    finish(true);
                                    break;
                                // Any code other than OK and cancel opens the test again with the
                                // ids the test screen returned, so the same device is tested until
                                // it passes or the user cancels.
                                default:
                                    if (navigationController != null) {
                                        initTestRegistration(deviceId, houseId, navigationController);
                                    }
                                    break;
                            }
                        }

                        break;
                }
            }
        }
    }

    private void initDeviceRegistration(long houseId, boolean mustLogout, boolean deleteGatewayOnFail, NavigationController navigationController) {
        Bundle extras = new Bundle();
        extras.putLong("com.evmeza.cool.DeviceRegistrationActivity.HOUSE_ID", houseId);
        extras.putBoolean("extra.must.logout", mustLogout);
        extras.putBoolean("extra.delete.gateway", deleteGatewayOnFail);
        // The request code sends this screen's result back into onActivityResult under
        // DEVICE_REGISTRATION_REQUEST.
        navigationController.navigateForResult(DeviceRegistrationActivity.class, 0, extras, DEVICE_REGISTRATION_REQUEST, TransitionAnimation.fade());
    }

    private void initTestRegistration(long deviceId, long houseId, NavigationController navigationController) {
        Bundle extras = new Bundle();
        extras.putLong("com.evmeza.cool.TestDeviceActivity.DEVICE_ID", deviceId);
        extras.putLong("com.evmeza.cool.TestDeviceActivity.HOUSE_ID", houseId);
        navigationController.navigateForResult(TestDeviceActivity.class, 0, extras, TEST_EDITION_REQUEST, TransitionAnimation.fade());
    }

    /**
     * Replaces any earlier callback and controller, so a second init drops the first flow without
     * notifying it.
     */
    public void init(long houseId, NavigationController navigationController, boolean mustLogout, boolean mustDeleteGatewayOnFail, Callback callback) {
        mCallback = new WeakReference<>(callback);
        mNavigationController = new WeakReference<>(navigationController);

        // The caller still holds the controller it just passed in, so the weak reference cannot
        // have been cleared yet.
        initDeviceRegistration(houseId, mustLogout, mustDeleteGatewayOnFail, mNavigationController.get());
    }

    private void finish(boolean isSuccess) {
        // The controller is dropped before the callback runs, so a result forwarded from inside
        // the callback is ignored.
        mNavigationController.clear();
        mNavigationController = null;
        Callback callback = mCallback.get();
        if (callback != null) {
            if (isSuccess) {
                callback.onRegistrationSuccess();
            } else {
                callback.onRegistrationError();
            }
        }
        // Clearing the callback makes each flow report at most once.
        mCallback.clear();
        mCallback = null;
    }

    public interface Callback {
        void onRegistrationSuccess();

        void onRegistrationError();
    }
}
