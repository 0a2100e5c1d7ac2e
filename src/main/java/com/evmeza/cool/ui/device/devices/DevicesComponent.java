/*
 * Declares the devices screen component: it draws interactors from AppComponent, obtains the
 * presenter from DevicesModule, and can inject a DevicesFragment.
 */
package com.evmeza.cool.ui.device.devices;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = DevicesModule.class
)
public interface DevicesComponent {

    void inject(DevicesFragment devicesFragment);

    DevicesPresenter getDevicesPresenter();

}
