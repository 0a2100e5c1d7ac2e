/*
 * Declares the activity-scoped injector for the device detail screen, taking shared objects from
 * AppComponent and the presenter from DeviceModule.
 */
package com.evmeza.cool.ui.device.detail;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = { AppComponent.class }, modules = { DeviceModule.class })
public interface DeviceComponent {
  void inject(DeviceFragment deviceFragment);

  DevicePresenter getDevicesPresenter();
}
