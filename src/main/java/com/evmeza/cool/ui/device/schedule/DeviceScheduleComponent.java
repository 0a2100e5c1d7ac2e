/*
 * Activity-scoped graph for the schedule dialog, built from AppComponent plus
 * DeviceScheduleModule, that injects the dialog or returns its presenter.
 */
package com.evmeza.cool.ui.device.schedule;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DeviceScheduleModule.class)
public interface DeviceScheduleComponent {
    void inject(DeviceScheduleDialog fragment);

    DeviceSchedulePresenter getPresenter();

}
