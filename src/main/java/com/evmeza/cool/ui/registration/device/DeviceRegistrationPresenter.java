/*
 * Lists what the device registration screen asks of its logic: cancelling, taking the serial
 * number and name, registering and validating each step, closing, and logging out.
 */
package com.evmeza.cool.ui.registration.device;

/**
 * Contract between view and logic to manage Device Registration
 */

public interface DeviceRegistrationPresenter {
    void cancelRegistration();

    void setDeviceSerialNumber(String serialNumber);
    void setDeviceName(String name);

    void registerDevice(long houseId);
    void registerDeviceName();
    void confirmRegistration();

    boolean validateDeviceSerial();
    boolean validateDeviceName();
    void validateDeviceActivation();

    void onClose(boolean mustLogout, boolean deleteOnFail);

    void doLogout();
}
