/*
 * Actions a device-test screen asks of its presenter, mostly keyed by device id, plus two getters
 * for the heat and cool flags last requested.
 */
package com.evmeza.cool.ui.test;

import com.evmeza.cool.data.logic.DeviceInput;

public interface TestDevicePresenter {

    void sendDeviceInput(long deviceId, DeviceInput deviceInput);

    void setDeviceACModeEnabled(long deviceId, boolean heatMode, boolean coolMode);

    boolean isHeatMode();

    boolean isCoolMode();

    void enableDeviceTestMode(long deviceId);

    void loadDevice(long deviceId);

    void confirmTest(boolean result, long deviceId);

    void confirmTestSwitchedOff(boolean result, long deviceId);

    void cancelTest();
}
