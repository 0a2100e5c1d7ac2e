/*
 * Declares the dialog's ActivityScope component, built from DeviceScheduleEditionModule on top of
 * AppComponent, offering dialog injection and direct presenter lookup.
 */
package com.evmeza.cool.ui.device.schedule.detail;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        modules = {DeviceScheduleEditionModule.class},
        dependencies = {AppComponent.class})
public interface DeviceScheduleEditionComponent {

    void inject(DeviceScheduleEditionDialog dialog);

    DeviceScheduleEditionPresenter getPresenter();
}
