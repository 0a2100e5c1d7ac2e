/*
 * Supplies AuthPresenter to the auth component. It builds a new AuthPresenterImpl for each request
 * from the view given at construction and the UserProfileInteractor from the app graph.
 */
package com.evmeza.cool.ui.auth;

import com.evmeza.cool.domain.interactor.UserProfileInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthModule {

    private final AuthView mAuthView;

    public AuthModule(AuthView authView) {
        mAuthView = authView;
    }

    @Provides
    public AuthPresenter providePresenter(UserProfileInteractor userProfileInteractor) {
        return new AuthPresenterImpl(mAuthView, userProfileInteractor);
    }
}
