/*
 * Supplies the devices presenter by building a DevicesPresenterImpl from the view given at
 * construction and the two interactors that the component passes in.
 */
package com.evmeza.cool.ui.device.devices;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class DevicesModule {

  private final DevicesView mDevicesView;

  public DevicesModule(DevicesView devicesView) {
    this.mDevicesView = devicesView;
  }

  @Provides
  public DevicesPresenter providePresenter(DeviceInteractor deviceInteractor,
                                    DeviceProfileInteractor deviceProfileInteractor) {
    // The method has no scope annotation, so each call creates a new presenter.
    return new DevicesPresenterImpl(mDevicesView, deviceInteractor, deviceProfileInteractor);
  }
}
