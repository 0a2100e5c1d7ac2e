/*
 * Dagger module holding the view that the dialog passes in, and supplying a presenter bound to
 * that view.
 */
package com.evmeza.cool.ui.device.settings;

import com.evmeza.cool.domain.interactor.DeviceInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class AdvancedDeviceSettingsModule {

    private final AdvancedDeviceSettingsView mSettingsView;

    public AdvancedDeviceSettingsModule(AdvancedDeviceSettingsView settingsView) {
        mSettingsView = settingsView;
    }

    @Provides
    public AdvancedDeviceSettingsPresenter providePresenter(DeviceInteractor deviceInteractor) {
        return new AdvancedDeviceSettingsPresenterImpl(
                mSettingsView,
                deviceInteractor);
    }
}
