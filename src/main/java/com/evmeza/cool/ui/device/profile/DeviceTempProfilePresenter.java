package com.evmeza.cool.ui.device.profile;

/**
 * Results reach the view through showLoading, hideLoading and renderProfiles, never through return
 * values.
 */
public interface DeviceTempProfilePresenter {

    /*
    * Load the device profiles of a house.
    */
    void loadProfiles(long houseId, int splitType);

    /*
    * Apply device profile.
    */
    void applyProfileToDevice(long deviceId, long profileId);

}
