/*
 * Supplies the presenter for the main screen, built from the LoginInteractor that AppComponent
 * provides and from the view given at construction.
 */
package com.evmeza.cool.ui.main;

import com.evmeza.cool.domain.interactor.LoginInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    private final MainView mMainView;

    public MainModule(MainView mainView) {
        // MainActivity passes itself here, and this view is handed to every presenter that is
        // provided.
        mMainView = mainView;
    }

    @Provides
    public MainPresenter providePresenter(LoginInteractor loginInteractor){
        return new MainPresenterImpl(loginInteractor, mMainView);
    }
}
