package com.evmeza.cool.ui.registration.device;

import com.evmeza.cool.ui.registration.RegistrationController;

/**
 * Public interface to be used from sub-fragments
 */

public interface DeviceRegistrationController extends RegistrationController {
    /**
     * Implemented by the activity; both setters forward to its presenter.
     */
    void setDeviceSerialNumber(String serial);
    void setDeviceName(String name);
    void logout();
}
