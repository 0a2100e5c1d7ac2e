/*
 * Starts loading one house's schedules for the dialog.
 */
package com.evmeza.cool.ui.device.schedule;

public interface DeviceSchedulePresenter {
    void loadSchedules(long houseId);
}
