/*
 * Operations the schedule edition screen asks of its presenter: loading a schedule and a house's
 * profiles, validating one period against a list, and creating, updating or deleting a schedule.
 */
package com.evmeza.cool.ui.device.schedule.detail;

import com.evmeza.cool.data.logic.EvmezaPeriodData;

import java.util.List;

public interface DeviceScheduleEditionPresenter {
    void loadSchedule(long scheduleId);

    void loadProfiles(long houseId);

    void createSchedule(long houseId, String name, List<EvmezaPeriodData> periods);

    void validatePeriod(EvmezaPeriodData currentPeriod, List<EvmezaPeriodData> periodList);

    void deleteSchedule(long scheduleId);

    void updateSchedule(long scheduleId, String name, List<EvmezaPeriodData> periods);
}
