/*
 * Outcomes the test presenter reports to its screen, on top of the loading methods the presenter
 * calls through BaseView.
 */
package com.evmeza.cool.ui.test;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.common.BaseView;

public interface TestDeviceView extends BaseView {

    void notifyTestModeEnabled();

    void notifyTestDeviceSwitchedOn(boolean result, EvmezaDeviceData loadedDevice);

    void notifyTestDeviceCompleted(boolean result, EvmezaDeviceData evmezaDeviceData);

    void notifyCancellation();
}
