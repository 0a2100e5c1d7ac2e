/*
 * Screen updates the presenter pushes after interactor results; they add device-specific calls to
 * the loading and alert methods inherited from BaseView.
 */
package com.evmeza.cool.ui.device.devices;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

public interface DevicesView extends BaseView {

    void renderDevices(List<EvmezaDeviceData> devices);

    void renderDevice(EvmezaDeviceData device);

    void onDeviceChanged(long deviceId);

    void updateDeviceName(String name);

    void onDeviceDeleted();
}
