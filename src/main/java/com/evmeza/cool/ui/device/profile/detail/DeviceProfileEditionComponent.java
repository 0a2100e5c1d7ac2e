/*
 * Declares the dialog's injection graph: DeviceProfileEditionModule supplies the presenter, and
 * AppComponent supplies the DeviceProfileInteractor that the module needs.
 */
package com.evmeza.cool.ui.device.profile.detail;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = {DeviceProfileEditionModule.class}
)
public interface DeviceProfileEditionComponent {

    void inject(DeviceProfileEditionDialog fragment);

    DeviceProfileEditionPresenter getPresenter();

}
