/*
 * Dagger module that keeps the view handed over by the activity and builds the presenter around
 * it, with the house, login and device interactors supplied by the app component.
 */
package com.evmeza.cool.ui.registration.gateway;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LoginInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class GatewayRegistrationModule {

    /**
     * Captured once at construction, so every presenter this module provides is bound to this same
     * view.
     */
    private final GatewayRegistrationView mMainView;

    public GatewayRegistrationModule(GatewayRegistrationView view) {
        mMainView = view;
    }

    @Provides
    public GatewayRegistrationPresenter providePresenter(HouseInteractor houseInteractor, LoginInteractor loginInteractor, DeviceInteractor deviceInteractor) {
        return new GatewayRegistrationPresenterImpl(mMainView, houseInteractor, loginInteractor, deviceInteractor);
    }
}
