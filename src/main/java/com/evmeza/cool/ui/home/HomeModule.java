/*
 * Dagger module that supplies a presenter for one home screen, built from the view and permissions
 * controller passed in at construction plus the injected house interactor and geofence manager.
 */
package com.evmeza.cool.ui.home;

import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.geofencing.GeofenceManager;
import com.evmeza.cool.ui.common.controller.PermissionsController;

import dagger.Provides;

import java.lang.ref.WeakReference;

@dagger.Module
public class HomeModule {

    private final HomeView mHomeView;
    /**
     * Held weakly; if the controller has been collected, presenters built later receive null.
     */
    private final WeakReference<PermissionsController> mPermissionsController;

    public HomeModule(HomeView HomeView, PermissionsController permissionsController) {
        mHomeView = HomeView;
        mPermissionsController = new WeakReference<PermissionsController>(permissionsController);
    }

    @Provides
    public HomePresenter providePresenter(HouseInteractor houseInteractor, GeofenceManager geofenceManager) {
        return new HomePresenterImpl(mHomeView, houseInteractor, geofenceManager, mPermissionsController.get());
    }
}
