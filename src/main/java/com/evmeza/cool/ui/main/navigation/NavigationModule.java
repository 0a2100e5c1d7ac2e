/*
 * Supplies the navigation view, which NavigationFragment passes in as itself, and a presenter
 * built from that view and the interactor that the component provides.
 */
package com.evmeza.cool.ui.main.navigation;

import com.evmeza.cool.domain.interactor.NavigationInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class NavigationModule {

    private final NavigationView mNavigationView;

    public NavigationModule(NavigationView navigationView) {
        mNavigationView = navigationView;
    }

    @Provides
    public NavigationView provideView() {
        return mNavigationView;
    }

    @Provides
    public NavigationPresenter providePresenter(NavigationInteractor interactor) {
        // Every call builds a new presenter bound to the constructor's view.
        return new NavigationPresenterImpl(mNavigationView, interactor);
    }
}
