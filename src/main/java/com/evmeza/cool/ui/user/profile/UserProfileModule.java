/*
 * Dagger module that captures the screen's view at construction and builds the profile presenter
 * from two interactors supplied by the graph.
 */
package com.evmeza.cool.ui.user.profile;

import com.evmeza.cool.domain.interactor.LanguageInteractor;
import com.evmeza.cool.domain.interactor.UserProfileInteractor;

import dagger.Provides;

@dagger.Module
public class UserProfileModule {
    /**
     * Supplied by the caller of the constructor rather than the graph, so each module instance
     * serves one view.
     */
    private final UserProfileView mUserProfileView;

    public UserProfileModule(UserProfileView userProfileView) {
        this.mUserProfileView = userProfileView;
    }

    /**
     * Returns a new presenter on each call, with no scope annotation.
     */
    @Provides
    public UserProfilePresenter providePresenter(UserProfileInteractor userProfileInteractor,
            LanguageInteractor languageInteractor) {
        return new UserProfilePresenterImpl(mUserProfileView, userProfileInteractor, languageInteractor);
    }
}
