/*
 * Adds list rendering to the base view contract; the presenter also treats this view as a loading
 * view.
 */
package com.evmeza.cool.ui.device.profile;

import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

/**
 * {@link DeviceTempProfileView} interface.
 */
public interface DeviceTempProfileView extends BaseView {

    void renderProfiles(List<EvmezaDeviceProfileData> deviceProfiles);

}
