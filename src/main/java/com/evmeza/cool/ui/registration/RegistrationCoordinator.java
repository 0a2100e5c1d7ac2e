/*
 * Drives registration as a chain of screens, each launched for a result: gateway registration,
 * then device registration, then a device test, then house edition. init stores weak references to
 * the navigation controller and the callback, then opens the first screen. The host must pass
 * every activity result to onActivityResult, which picks the next screen from the request code.
 * The flow ends in finish, which tells the callback whether registration succeeded and then drops
 * both references.
 */
package com.evmeza.cool.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmeza.cool.ui.common.TransitionAnimation;
import com.evmeza.cool.ui.common.controller.NavigationController;
import com.evmeza.cool.ui.registration.device.DeviceRegistrationActivity;
import com.evmeza.cool.ui.registration.gateway.GatewayRegistrationActivity;
import com.evmeza.cool.ui.registration.house.HouseEditionActivity;
import com.evmeza.cool.ui.test.TestDeviceActivity;

import java.lang.ref.WeakReference;

/**
 * Coordinator to manage the registration workflow.
 */

public class RegistrationCoordinator {
    /**
     * Extra keys shared with the screens: the two flags go into each screen's extras and are read
     * back from the gateway result, so both sides must use these constants.
     */
    public static final String MUST_LOGOUT_EXTRA = "extra.must.logout";
    public static final String DELETE_GATEWAY_ONFAIL_EXTRA = "extra.delete.gateway";

    /**
     * Request codes tell onActivityResult which screen a result comes from, so they must stay
     * distinct from one another.
     */
    private static final int TEST_EDITION_REQUEST = 13482;
    private static final int DEVICE_REGISTRATION_REQUEST = 15480;
    private static final int GATEWAY_REGISTRATION_REQUEST = 17320;
    private static final int HOUSE_REGISTRATION_REQUEST = 62714;

    /**
     * Held weakly so the coordinator does not keep the controller or callback alive; a null field
     * means no flow is running, and onActivityResult then ignores results.
     */
    private WeakReference<NavigationController> mNavigationController;
    private WeakReference<Callback> mCallback;
    private boolean mustLogout;

    public RegistrationCoordinator() {

    }

    /**
     * The host must call this with each of its activity results; a request code not listed here
     * falls through the switch and changes nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        long deviceId;

        if (mNavigationController != null) {

            // May be null if the controller was collected; the branches below then skip launching
            // the next screen.
            NavigationController controller = mNavigationController.get();

            // A cancel from any screen ends the whole flow as an error. For example, backing out
            // of the device test gives RESULT_CANCELED (0) and then finish(false), so the switch
            // below only sees RESULT_OK (-1) or custom codes.
            if (resultCode == Activity.RESULT_CANCELED) {
                finish(false);

            }
            else {
                switch (requestCode) {
                    case TEST_EDITION_REQUEST:
                        if (data != null) {
                            // A missing extra reads as -1, and the ids are passed on without any
                            // check.
                            long houseId = data.getLongExtra("com.evmeza.cool.TestDeviceActivity.HOUSE_ID", -1);
                            switch (resultCode) {
                                case Activity.RESULT_OK:
                                    if (controller != null) {
                                        initHouseEdition(houseId, controller);
                                    }
                                    break;
                                // Any result other than OK or cancel, such as RESULT_FIRST_USER,
                                // relaunches the test with the same device and house ids, so the
                                // test repeats until it returns OK or is cancelled.
                                default:
                                    deviceId = data.getLongExtra("com.evmeza.cool.TestDeviceActivity.DEVICE_ID", -1);
                                    if (controller != null) {
                                        initTestRegistration(deviceId, houseId, controller);
                                    }
                                    break;
                            }

                        }
                        break;
                    case GATEWAY_REGISTRATION_REQUEST:
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            long houseId = data.getLongExtra("com.evmeza.cool.GatewayRegistrationActivity.HOUSE_ID", -1);
                            // The flags passed to the device screen are the ones in the gateway
                            // result, false when absent, not the ones given to init.
                            boolean mustLogout = data.getBooleanExtra(MUST_LOGOUT_EXTRA, false);
                            boolean deleteGatewayOnFail = data.getBooleanExtra(DELETE_GATEWAY_ONFAIL_EXTRA, false);
                            if (controller != null) {
                                initDeviceRegistration(houseId, mustLogout, deleteGatewayOnFail, controller);
                            }
                        }
                        else {
                            // An OK result with no data also ends the flow as an error.
                            finish(false);
                        }
                        break;
                    case DEVICE_REGISTRATION_REQUEST:
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            deviceId = data.getLongExtra(DeviceRegistrationActivity.DEVICE_ID, -1);
                            long houseId = data.getLongExtra(DeviceRegistrationActivity.HOUSE_ID, -1);
                            if (controller != null) {
                                initTestRegistration(deviceId, houseId, controller);
                            }
                        }
                        else {
                            // Reached on OK with no data, or on a result code other than OK or
                            // cancel, and reported as success without the test or house screens.
                            finish(true);
                        }
                        break;
                    case HOUSE_REGISTRATION_REQUEST:
                        switch (resultCode) {
                            // House edition is the last step: OK completes the flow with success,
                            // and any other result that is not a cancel completes it with an
                            // error.
                            case Activity.RESULT_OK:
                                if (controller != null) {
                                    finish(true);
                                }
                                break;
                            default:
                                if (controller != null) {
                                    finish(false);
                                }
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * The flags travel in the extras so the gateway screen can hand them back in its result.
     */
    private void initGatewayRegistration(NavigationController controller, boolean mustLogout, boolean deleteOnFail) {
        Bundle extra = new Bundle();
        extra.putBoolean(MUST_LOGOUT_EXTRA, mustLogout);
        extra.putBoolean(DELETE_GATEWAY_ONFAIL_EXTRA, deleteOnFail);
        controller.navigateForResult(GatewayRegistrationActivity.class, 0, extra, GATEWAY_REGISTRATION_REQUEST, TransitionAnimation.fade());
    }

    /**
     * The house id from the gateway step is sent under the device screen's own key, which that
     * screen reads in getHouseId.
     */
    private void initDeviceRegistration(long housId, boolean mustLogout, boolean deleteOnFail, NavigationController controller) {
        Bundle extra = new Bundle();
        extra.putBoolean(MUST_LOGOUT_EXTRA, mustLogout);
        extra.putBoolean(DELETE_GATEWAY_ONFAIL_EXTRA, deleteOnFail);
        extra.putLong(DeviceRegistrationActivity.HOUSE_ID, housId);
        controller.navigateForResult(DeviceRegistrationActivity.class, 0, extra, DEVICE_REGISTRATION_REQUEST, TransitionAnimation.fade());
    }

    /**
     * Used both after device registration and to repeat the test; onActivityResult reads the same
     * literal keys back from the test result.
     */
    private void initTestRegistration(long deviceId, long houseId, NavigationController controller) {
        Bundle extra = new Bundle();
        extra.putLong("com.evmeza.cool.TestDeviceActivity.DEVICE_ID", deviceId);
        extra.putLong("com.evmeza.cool.TestDeviceActivity.HOUSE_ID", houseId);
        controller.navigateForResult(TestDeviceActivity.class, 0, extra, TEST_EDITION_REQUEST, TransitionAnimation.fade());
    }

    /**
     * Opened only after the test returns OK, with the house id that the test reported.
     */
    private void initHouseEdition(long houseId, NavigationController controller) {
        Bundle extra = new Bundle();
        extra.putLong("com.evmeza.cool.HouseRegistrationActivity.HOUSE_ID", houseId);
        controller.navigateForResult(HouseEditionActivity.class, 0, extra, HOUSE_REGISTRATION_REQUEST, TransitionAnimation.fade());
    }

    /**
     * Initialize coordinator with Navigation Controller
     * @param navigationController Controller to manage navigation
     */
    public void init(NavigationController navigationController, boolean mustLogout, boolean deleteGatewayOnFail, Callback callback) {
        // Both references are set before the first screen opens, so its result can be routed. The
        // flags are only placed in the gateway screen's extras and are not stored here.
        mCallback = new WeakReference<>(callback);
        mNavigationController = new WeakReference<>(navigationController);
        // The parameter still holds the controller strongly, so get() returns it here.
        initGatewayRegistration(mNavigationController.get(), mustLogout, deleteGatewayOnFail);
    }

    /**
     * Valid only while a flow is running, because both fields are dereferenced. The controller
     * reference is dropped first so later results are ignored; the callback, if still alive, then
     * hears the outcome and is dropped too.
     */
    private void finish(boolean success) {
        mNavigationController.clear();
        mNavigationController = null;
        Callback callback = mCallback.get();
        if (callback != null) {
            if (success) {
                callback.onRegistrationSuccess();
            }
            else {
                callback.onRegistrationError();
            }
        }
        mCallback.clear();
        mCallback = null;
    }

    /**
     * Callback we pass over coordinator to be notified about registration result
     */
    public interface Callback {
        /**
         * Both methods are called from finish. Which one depends on the branch that ended the
         * flow; for example, house edition returning OK gives success.
         */
        void onRegistrationSuccess();
        void onRegistrationError();
    }
}
