/*
 * Actions that the device screen sends for one device: set the temperature or change the mode.
 */
package com.evmeza.cool.ui.device.detail;

public interface DevicePresenter {
      void setDeviceTemp(long deviceId, String mode, float temp);

    void setDeviceMode(long deviceId, String mode, float setPoint);
}
