/*
 * Binds the view given at construction to a new DeviceRegistrationPresenterImpl, which is built
 * with the device, login and house interactors supplied by the graph.
 */
package com.evmeza.cool.ui.registration.device;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LoginInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger Device Registration Module Module
 */

@Module
public class DeviceRegistrationModule {

    private final DeviceRegistrationView mMainView;

    public DeviceRegistrationModule(DeviceRegistrationView view) {
        mMainView = view;
    }

    /**
     * Carries no scope annotation, so each request for a presenter builds a new one.
     */
    @Provides
    public DeviceRegistrationPresenter providePresenter(
            DeviceInteractor deviceInteractor,
            LoginInteractor loginInteractor,
            HouseInteractor houseInteractor) {
        return new DeviceRegistrationPresenterImpl(mMainView, deviceInteractor, loginInteractor, houseInteractor);
    }
}
