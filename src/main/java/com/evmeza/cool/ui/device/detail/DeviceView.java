/*
 * Screen contract the presenter drives: BaseView plus rendering one device's data.
 */
package com.evmeza.cool.ui.device.detail;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.common.BaseView;

public interface DeviceView extends BaseView {
    void renderDevice(final EvmezaDeviceData device);

}
