/*
 * Supplies the device screen's presenter, a DevicePresenterImpl built from the view given at
 * construction and the interactor that Dagger passes in.
 */
package com.evmeza.cool.ui.device.detail;

import com.evmeza.cool.domain.interactor.DeviceInteractor;

import dagger.Provides;

@dagger.Module
public class DeviceModule {

    private final DeviceView mDevicesView;

    public DeviceModule(DeviceView deviceView)  {
        mDevicesView = deviceView;
    }

    @Provides
    public DevicePresenter providePresenter(DeviceInteractor interactor){
        return new DevicePresenterImpl(mDevicesView, interactor);
    }
}
