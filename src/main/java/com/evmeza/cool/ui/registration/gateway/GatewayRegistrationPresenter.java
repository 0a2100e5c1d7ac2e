/*
 * Operations the activity calls on the registration logic: storing and checking the serial,
 * registering the house, checking device activation, and cancelling or closing with optional
 * logout and house deletion.
 */
package com.evmeza.cool.ui.registration.gateway;

public interface GatewayRegistrationPresenter {

    void cancelRegistration();

    void registerHouse();

    void setGatewaySerial(String code);

    boolean validateSerialData();

    void confirmRegistration();

    void validateDeviceActivation();

    void onClose(boolean mustLogout, boolean deleteGatewayOnFail);

    void doLogout();
}
