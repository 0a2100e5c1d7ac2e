/*
 * Presenter-to-dialog calls, in addition to BaseView's showLoading and hideLoading: show loaded
 * device data, and react to a finished save.
 */
package com.evmeza.cool.ui.device.settings;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.ui.common.BaseView;

public interface AdvancedDeviceSettingsView extends BaseView {
    void renderSettings(EvmezaDeviceData deviceData);

    void onSettingsSaved();
}
