/*
 * Dagger component for the advanced settings dialog: it depends on AppComponent, uses
 * AdvancedDeviceSettingsModule, injects the dialog's fields and can also hand out the presenter
 * directly.
 */
package com.evmeza.cool.ui.device.settings;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@Component(
        dependencies = AppComponent.class,
        modules = AdvancedDeviceSettingsModule.class)
@ActivityScope
public interface AdvancedDeviceSettingsComponent {

    void inject(AdvancedDeviceSettingsDialog advancedDeviceSettingsDialog);

    AdvancedDeviceSettingsPresenter getDevicesPresenter();
}
