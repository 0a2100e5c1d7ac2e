/*
 * Callbacks the presenter uses to show a loaded or blank profile and to report a finished update
 * or creation.
 */
package com.evmeza.cool.ui.device.profile.detail;

import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.ui.common.BaseView;

public interface DeviceProfileEditionView extends BaseView {

    void renderProfile(EvmezaDeviceProfileData profile);

    void onProfileUpdated();

    void onProfileCreated();
}
