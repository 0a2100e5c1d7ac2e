/*
 * Dagger module that builds the house edition presenter from the view given when the module is
 * made and the location and house interactors that Dagger supplies.
 */
package com.evmeza.cool.ui.registration.house;

import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LocationInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class HouseEditionModule {

    private final HouseEditionView mView;

    public HouseEditionModule(HouseEditionView view) {
        mView = view;
    }

    /**
     * Unscoped, so each injection gets a new presenter around the same view.
     */
    @Provides
    public HouseEditionPresenter providePresenter(LocationInteractor locationInteractor, HouseInteractor houseInteractor) {
        return new HouseEditionPresenterImpl(mView, locationInteractor, houseInteractor);
    }
}
