/*
 * Screen-side contract the presenter drives: rendering a loaded schedule and the profile list,
 * reacting to a saved schedule or an accepted period, and closing the dialog, alongside inherited
 * methods such as showAlert and showLoading.
 */
package com.evmeza.cool.ui.device.schedule.detail;

import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.data.logic.EvmezaPeriodData;
import com.evmeza.cool.data.logic.EvmezaScheduleData;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

public interface DeviceScheduleEditionView extends BaseView {
    void renderSchedule(EvmezaScheduleData object);

    void renderProfiles(List<EvmezaDeviceProfileData> object);

    void onScheduleSaved();

    void onPeriodValidationSuccess(EvmezaPeriodData period);

    void closeDialog();
}
