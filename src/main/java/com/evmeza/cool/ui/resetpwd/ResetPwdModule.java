/*
 * Supplies the reset-password presenter, built from the view given to the module's constructor and
 * the UserInteractor the graph provides.
 */
package com.evmeza.cool.ui.resetpwd;

import com.evmeza.cool.domain.interactor.UserInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class ResetPwdModule {

    private final ResetPwdView mResetPwdView;

    public ResetPwdModule(ResetPwdView resetPwdView) {
        mResetPwdView = resetPwdView;
    }

    @Provides
    public ResetPwdPresenter providePresenter(UserInteractor userInteractor) {
        return new ResetPwdPresenterImpl(mResetPwdView, userInteractor);
    }
}
