/*
 * Supplies the language presenter by building a new LanguagePresenterImpl from the view given at
 * construction and the interactor Dagger passes in.
 */
package com.evmeza.cool.ui.auth.language;

import com.evmeza.cool.domain.interactor.LanguageInteractor;

import dagger.Provides;

@dagger.Module
public class LanguageModule {
    private final LanguageView mLanguageView;

    public LanguageModule(LanguageView languageView) {
        mLanguageView = languageView;
    }

    @Provides
    public LanguagePresenter providePresenter(LanguageInteractor interactor) {
        return new LanguagePresenterImpl(mLanguageView, interactor);
    }
}
