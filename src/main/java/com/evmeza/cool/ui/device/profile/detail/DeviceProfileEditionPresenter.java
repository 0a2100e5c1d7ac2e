/*
 * Operations the edition dialog asks of its presenter: load a stored profile, render a blank one,
 * create, and update.
 */
package com.evmeza.cool.ui.device.profile.detail;

public interface DeviceProfileEditionPresenter {

    void loadProfile(long profileId);

    void createProfile();

    void createProfile(String name, double temperature, String mode, int color, long houseId);

    void updateProfile(long profileId, String name, double temperature, String mode, int color);
}
