/*
 * Dagger module that supplies the edition presenter for one view instance, passing the view
 * together with the injected schedule and profile interactors to the presenter implementation.
 */
package com.evmeza.cool.ui.device.schedule.detail;

import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.domain.interactor.ScheduleInteractor;

import dagger.Provides;

import java.lang.ref.WeakReference;

@dagger.Module
public class DeviceScheduleEditionModule {
    /**
     * Only a weak reference is kept, so the module does not keep the view reachable; get() yields
     * the view only while it still exists.
     */
    private final WeakReference<DeviceScheduleEditionView> mView;

    public DeviceScheduleEditionModule(DeviceScheduleEditionView view) {
        mView = new WeakReference<>(view);
    }

    @Provides
    public DeviceScheduleEditionPresenter providePresenter(ScheduleInteractor scheduleInteractor,
                                                           DeviceProfileInteractor profileInteractor) {
        // Each call builds a new presenter from whatever the weak reference returns at that
        // moment.
        return new DeviceScheduleEditionPresenterImpl(mView.get(), scheduleInteractor,
                                                      profileInteractor);
    }
}
