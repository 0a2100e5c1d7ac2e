/*
 * Actions the device test wizard's steps can request from the activity: moving between steps,
 * sending device inputs and confirming results.
 */
package com.evmeza.cool.ui.test;

import com.evmeza.cool.data.logic.DeviceInput;

/**
 * Controller implemented by the test device activity
 */

public interface TestDeviceController {

    void back();

    void next();

    void sendDeviceInput(DeviceInput input);

    void setACModeEnabled(boolean left, boolean right);

    void setTestMode();

    void confirmTest(boolean success);

    void confirmTestSwitchedOff(boolean confirm);

}
