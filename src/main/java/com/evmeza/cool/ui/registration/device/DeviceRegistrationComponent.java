/*
 * Activity-scoped graph that takes the interactors from AppComponent and the presenter from
 * DeviceRegistrationModule, then injects the presenter into the activity or returns it directly.
 */
package com.evmeza.cool.ui.registration.device;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component (
        dependencies = AppComponent.class,
        modules = DeviceRegistrationModule.class
)
public interface DeviceRegistrationComponent {
    DeviceRegistrationPresenter getPresenter();

    void inject(DeviceRegistrationActivity view);
}
