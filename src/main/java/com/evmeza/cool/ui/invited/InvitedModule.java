/*
 * Supplies the presenter for the invited screen by pairing the view given at construction with the
 * interactor Dagger provides; every providePresenter call returns a new InvitedPresenterImpl.
 */
package com.evmeza.cool.ui.invited;

import com.evmeza.cool.domain.interactor.UserInviteInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class InvitedModule {

    private final InvitedView mInvitedView;

    public InvitedModule(InvitedView invitedView) {
        mInvitedView = invitedView;
    }

    @Provides
    public InvitedPresenter providePresenter(UserInviteInteractor userInteractor) {
        return new InvitedPresenterImpl(mInvitedView, userInteractor);
    }
}
