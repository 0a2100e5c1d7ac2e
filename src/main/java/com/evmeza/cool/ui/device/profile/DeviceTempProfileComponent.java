/*
 * Declares the activity-scoped graph for the profile dialog, built from its own module plus the
 * app component, offering field injection and direct presenter access.
 */
package com.evmeza.cool.ui.device.profile;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

/**
 * Component interface for {@link DeviceTempProfileDialog}.
 */
@ActivityScope
@Component(modules = DeviceTempProfileModule.class,
        dependencies = AppComponent.class)
public interface DeviceTempProfileComponent {
    void inject(DeviceTempProfileDialog fragment);

    DeviceTempProfilePresenter getDevicesPresenter();
}
