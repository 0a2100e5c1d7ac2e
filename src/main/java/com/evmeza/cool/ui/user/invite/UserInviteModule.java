/*
 * Dagger module that hands the view given at construction, together with the interactor from the
 * graph, to a new UserInvitePresenterImpl whenever a UserInvitePresenter is requested.
 */
package com.evmeza.cool.ui.user.invite;

import com.evmeza.cool.domain.interactor.UserInviteInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class UserInviteModule {

    private final UserInviteView mUserInviteView;

    public UserInviteModule(UserInviteView contactUsView) {
        mUserInviteView = contactUsView;
    }

    @Provides
    public UserInvitePresenter providePresenter(UserInviteInteractor userInviteInteractor) {
        return new UserInvitePresenterImpl(mUserInviteView, userInviteInteractor);
    }
}
