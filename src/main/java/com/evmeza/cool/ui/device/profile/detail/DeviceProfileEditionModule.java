/*
 * Supplies the edition presenter, built around the view given to the constructor and the
 * interactor that AppComponent provides.
 */
package com.evmeza.cool.ui.device.profile.detail;

import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;

import dagger.Provides;

import java.lang.ref.WeakReference;

@dagger.Module
public class DeviceProfileEditionModule {

    /**
     * Held weakly; providePresenter passes whatever get() returns, which is null once the view has
     * been collected.
     */
    private final WeakReference<DeviceProfileEditionView> mView;

    public DeviceProfileEditionModule(DeviceProfileEditionView view) {
        this.mView = new WeakReference<>(view);
    }

    @Provides
    public DeviceProfileEditionPresenter providePresenter(
            DeviceProfileInteractor deviceProfileInteractor) {
        return new DeviceProfileEditionPresenterImpl(mView.get(), deviceProfileInteractor);
    }

}
