/*
 * View contract for the schedule list: inherited loading and alert calls, plus rendering of the
 * loaded schedules.
 */
package com.evmeza.cool.ui.device.schedule;

import com.evmeza.cool.data.logic.EvmezaScheduleData;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

public interface DeviceScheduleView extends BaseView {

    void renderSchedules(List<EvmezaScheduleData> schedulesList);

}
