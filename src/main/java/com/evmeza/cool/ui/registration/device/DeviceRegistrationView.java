/*
 * Screen contract for the device registration flow: step navigation, the house id, and the
 * notifications sent for registration, naming, activation, cancellation, completion and logout.
 */
package com.evmeza.cool.ui.registration.device;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.common.BaseView;

public interface DeviceRegistrationView extends BaseView {

    void goToInputSerial(boolean animate);

    void goToInputName(boolean animate);

    void goToActivation(boolean animate);

    Long getHouseId();

    void notifyCancellation();

    void notifyDeviceRegistrationCompleted(EvmezaDeviceData device);

    void onDeviceRegistered();

    void onDeviceNameRegistered();

    void onDeviceActivated();

    void onLogout();

}
