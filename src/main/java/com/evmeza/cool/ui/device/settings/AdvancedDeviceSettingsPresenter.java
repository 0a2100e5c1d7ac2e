/*
 * Requests the settings dialog makes of its presenter: load one device's settings, and save new
 * hysteresis and calibration values.
 */
package com.evmeza.cool.ui.device.settings;

public interface AdvancedDeviceSettingsPresenter {
    void loadDeviceSettings(long deviceId);

    void saveDeviceSettings(long deviceId, float hysteresis, float calibration);
}
