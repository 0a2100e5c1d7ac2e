/*
 * Supplies the login presenter. Each request builds a new LoginPresenterImpl from the interactor
 * Dagger passes in and the view held weakly since construction.
 */
package com.evmeza.cool.ui.auth.login;

import com.evmeza.cool.domain.interactor.LoginInteractor;

import dagger.Provides;

import java.lang.ref.WeakReference;

@dagger.Module
public class LoginModule {
    private final WeakReference<LoginView> mLoginView;

    public LoginModule(LoginView loginView) {
        mLoginView = new WeakReference<>(loginView);
    }

    @Provides
    public LoginPresenter providePresenter(LoginInteractor loginInteractor) {
        return new LoginPresenterImpl(mLoginView.get(), loginInteractor);
    }
}
