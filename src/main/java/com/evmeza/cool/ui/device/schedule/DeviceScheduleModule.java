/*
 * Supplies the dialog's presenter from the view given at construction and the component's
 * interactor.
 */
package com.evmeza.cool.ui.device.schedule;

import com.evmeza.cool.domain.interactor.ScheduleInteractor;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;

@Module
public class DeviceScheduleModule {

    /**
     * Held weakly; if the dialog has been collected, the presenter receives null.
     */
    private final WeakReference<DeviceScheduleView> mView;

    public DeviceScheduleModule(DeviceScheduleView view) {
        mView = new WeakReference<>(view);
    }

    @Provides
    public DeviceSchedulePresenter providePresenter(ScheduleInteractor scheduleInteractor) {
        return new DeviceSchedulePresenterImpl(mView.get(), scheduleInteractor);
    }
}
