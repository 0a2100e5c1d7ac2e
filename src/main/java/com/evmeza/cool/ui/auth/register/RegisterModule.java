/*
 * Supplies the register presenter by joining the view given at construction with the
 * RegisterInteractor the component provides. Each providePresenter call creates a new
 * RegisterPresenterImpl.
 */
package com.evmeza.cool.ui.auth.register;

import com.evmeza.cool.domain.interactor.RegisterInteractor;

import dagger.Provides;

@dagger.Module
public class RegisterModule {

    private final RegisterView mRegisterView;

    public RegisterModule(final RegisterView registerView) {
        mRegisterView = registerView;
    }

    @Provides
    public RegisterPresenter providePresenter(final RegisterInteractor interactor) {
        return new RegisterPresenterImpl(mRegisterView, interactor);
    }
}
