/*
 * Drives the language screen through a LanguageInteractor, holding its view only weakly. Three
 * callbacks are built once, in the constructor. A successful list load triggers a request for the
 * user's saved language, and a successful save reports back to the view. Each public action shows
 * the loading indicator first; it is hidden once the user language arrives or the save succeeds.
 */
package com.evmeza.cool.ui.auth.language;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.domain.interactor.LanguageInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class LanguagePresenterImpl implements LanguagePresenter {
    private final WeakReference<LanguageView> mLanguageView;
    private final LanguageInteractor mInteactor;
    private BaseInteractorCallback<List<EvmezaItem>> mLanguagesCallback;
    private BaseInteractorCallback<EvmezaItem> mSaveUserLanguageCallback;
    private BaseInteractorCallback<EvmezaItem> mGetUserLanguageCallback;

    public LanguagePresenterImpl(LanguageView loginView, LanguageInteractor interactor) {
        mInteactor = interactor;
        mLanguageView = new WeakReference<LanguageView>(loginView);
        // The callbacks must exist before any public method runs, since those methods pass them
        // straight to the interactor.
        init();
    }

    @Override
    public void getLanguages() {
        mLanguageView.get().showLoading();
        mInteactor.getLanguages(mLanguagesCallback);
    }

    @Override
    public void saveUserLanguage(EvmezaItem language) {
        mLanguageView.get().showLoading();
        mInteactor.saveUserLanguage(language, mSaveUserLanguageCallback);
    }

    private void init() {
        // Each callback captures this view strongly, so it reaches the view even if the weak
        // reference is cleared later. If the view is already gone here, no callbacks are created.
        final LanguageView languageView = mLanguageView.get();

        if(languageView != null) {
            mLanguagesCallback = new BaseInteractorCallback<List<EvmezaItem>>(languageView) {
                @Override
                public void onSuccess(List<EvmezaItem> languages) {
                    languageView.onLanguagesLoaded(languages);
                    // The indicator is shown again rather than hidden because the request for the
                    // user's language follows at once. mGetUserLanguageCallback hides it.
                    languageView.showLoading();
                    mInteactor.getUserLanguage(mGetUserLanguageCallback);
                }
            };

            mSaveUserLanguageCallback = new BaseInteractorCallback<EvmezaItem>(languageView) {
                @Override
                public void onSuccess(EvmezaItem language) {
                    languageView.hideLoading();
                    languageView.onUserLanguageSaved(language);
                }

                @Override
                public boolean onBussinessError(int errorCode) {
                    // Returns true only for the single code handled here with an alert, and false
                    // for any other code.
                    boolean response = true;
                    switch (errorCode) {
                        // No language selected
                        case -12687:
                            languageView.showAlert(R.string.no_language_selected_error);
                            break;
                        default:
                            response = false;
                    }
                    return response;
                }
            };

            mGetUserLanguageCallback = new BaseInteractorCallback<EvmezaItem>(languageView) {
                @Override
                public void onSuccess(EvmezaItem item) {
                    languageView.hideLoading();
                    languageView.onUserLanguageLoaded(item);
                }
            };
        }
    }
}
