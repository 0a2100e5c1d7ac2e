/*
 * Supplies ForgotPwdPresenter to its component. It builds a new ForgotPwdPresenterImpl per request
 * from the stored view and the UserInteractor taken from the app graph.
 */
package com.evmeza.cool.ui.auth.forgot;

import com.evmeza.cool.domain.interactor.UserInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class ForgotPwdModule {

    private final ForgotPwdView mLanguageView;

    public ForgotPwdModule(ForgotPwdView forgotPwdView) {
        mLanguageView = forgotPwdView;
    }

    @Provides
    public ForgotPwdPresenter providePresenter(UserInteractor interactor) {
        return new ForgotPwdPresenterImpl(mLanguageView, interactor);
    }
}
