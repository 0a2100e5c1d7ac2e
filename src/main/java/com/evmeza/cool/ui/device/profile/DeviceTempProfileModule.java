/*
 * Supplies the dialog's presenter while holding the view only weakly; each providePresenter call
 * builds a new presenter around whatever view the reference still holds, possibly null.
 */
package com.evmeza.cool.ui.device.profile;

import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;

import dagger.Provides;

import java.lang.ref.WeakReference;

@dagger.Module
public class DeviceTempProfileModule {
    private final WeakReference<DeviceTempProfileView> mView;

    public DeviceTempProfileModule(DeviceTempProfileView view) {
        this.mView = new WeakReference<>(view);
    }

    @Provides
    public DeviceTempProfilePresenter providePresenter(DeviceProfileInteractor deviceProfileInteractor) {
        return new DeviceTempProfilePresenterImpl(mView.get(), deviceProfileInteractor);
    }
}
