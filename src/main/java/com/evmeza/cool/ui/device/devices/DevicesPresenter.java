/*
 * Operations the devices screen can request: loading a house's devices, and switching on,
 * switching off, renaming, deleting, updating the profile of, or assigning a calendar to a single
 * device by id.
 */
package com.evmeza.cool.ui.device.devices;

public interface DevicesPresenter {

    void loadHouseDevices(long houseId);

    void setDeviceOn(long deviceId);

    void setDeviceOff(long deviceId);

    void setDeviceName(long deviceId, String name);

    void deleteDevice(long deviceId);

    void updateProfile(long deviceId, String mode, double autoTemperature, String autoMode, int progHour);

    void setDeviceCalendar(long calendarId, long deviceId);

}
