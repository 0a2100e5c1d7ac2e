/*
 * Loads and saves a user profile for a screen, passing work to two interactors and routing each
 * result back through a callback made once at construction. loadData fetches languages and
 * currencies side by side; whichever finishes second triggers the profile load, so the profile is
 * rendered only after both lists reach the view. The two flags are the shared state that
 * coordinates this. Saving the profile maps two business error statuses to alerts and field error
 * calls on the view.
 */
package com.evmeza.cool.ui.user.profile;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.domain.interactor.LanguageInteractor;
import com.evmeza.cool.domain.interactor.UserProfileInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserProfilePresenterImpl implements UserProfilePresenter {

    private final UserProfileInteractor mUserProfileInteractor;
    private final LanguageInteractor mLanguageInteractor;
    /**
     * Held weakly so the presenter does not keep the view alive; the view can then be collected
     * while requests are pending.
     */
    private final WeakReference<UserProfileView> mUserProfileView;

    /**
     * Built once in init and reused for every request, so each callback shares this presenter's
     * flags.
     */
    private BaseInteractorCallback<List<EvmezaItem>> mCurrenciesCallback;
    private BaseInteractorCallback<List<EvmezaItem>> mLanguagesCallback;
    private BaseInteractorCallback<EvmezaUserProfileData> mUserProfileCallback;
    private BaseInteractorCallback mSetLanguageCallback;
    private BaseInteractorCallback mUpdateProfileCallback;

    /**
     * Set by the list callbacks and reset only by loadData; they gate the profile load.
     */
    private boolean mLanguagesLoaded;
    private boolean mCurrenciesLoaded;

    public UserProfilePresenterImpl(UserProfileView loginView, UserProfileInteractor userProfileInteractor,
            LanguageInteractor languageInteractor) {
        super();
        this.mUserProfileInteractor = userProfileInteractor;
        this.mLanguageInteractor = languageInteractor;
        this.mUserProfileView = new WeakReference<>(loginView);
        // Must follow the view field assignment, because init reads the view to build the
        // callbacks.
        init();
    }

    @Override
    public void loadData() {
        // Reset before starting, so a profile load waits for both new results rather than an
        // earlier round.
        mLanguagesLoaded = false;
        mCurrenciesLoaded = false;
        loadLanguages();
        loadCurrencies();
    }

    @Override
    public void loadLanguages() {
        // Calling this alone when both flags are still true from an earlier loadData makes the
        // language callback load the profile again.
        mUserProfileView.get().showLoading();
        mLanguageInteractor.getLanguages(mLanguagesCallback);
    }

    @Override
    public void loadCurrencies() {
        mUserProfileView.get().showLoading();
        mUserProfileInteractor.loadCurrencies(mCurrenciesCallback);
    }

    @Override
    public void setUserLanguage(EvmezaItem evmezaLanguage) {
        final UserProfileView view = mUserProfileView.get();
        if (view != null) {
            view.showLoading();
            // The save is only started while the view is still reachable.
            mLanguageInteractor.saveUserLanguage(evmezaLanguage, mSetLanguageCallback);
        }

    }

    @Override
    public void updateUserProfile(String name, String surname, String email, String language, String currencyCode,
            int currencyId, String currencyName, String currencySymbol, int distance, int temperature,
            Long dateOfBirth, String city, boolean newsletter, boolean shouldChangePwd, String oldPwd,
            String newPwd, String newPwdBis) {
        // The interactor checks the old password and the confirmation, and reports failures as
        // business errors handled below.
        mUserProfileView.get().showLoading();
        mUserProfileInteractor.updateUserProfile(name, surname, email, language, currencyCode, currencyId,
                currencyName, currencySymbol, distance, temperature, dateOfBirth, city, newsletter, shouldChangePwd,
                oldPwd, newPwd, newPwdBis, mUpdateProfileCallback);
    }

    /**
     * Called only from the list callbacks, once both flags are true.
     */
    private void loadUserProfile() {
        mUserProfileView.get().showLoading();
        mUserProfileInteractor.loadUserProfile(mUserProfileCallback);
    }

    private void init() {
        final UserProfileView view = mUserProfileView.get();
        // Every callback captures this view directly, so they keep it reachable for as long as the
        // presenter holds them.
        if (view != null) {
            mLanguagesCallback = new BaseInteractorCallback<List<EvmezaItem>>(view) {
                @Override
                public void onSuccess(List<EvmezaItem> results) {
                    // Set before the check below; if currencies already arrived, this callback
                    // triggers the profile load.
                    mLanguagesLoaded = true;
                    view.hideLoading();
                    view.onLanguagesLoaded(results);
                    // Example: currencies finish first and set their flag without loading;
                    // languages then finish, both flags are true and the profile is requested.
                    if (mLanguagesLoaded && mCurrenciesLoaded) {
                        loadUserProfile();
                    }
                }
            };

            mCurrenciesCallback = new BaseInteractorCallback<List<EvmezaItem>>(view) {
                @Override
                public void onSuccess(List<EvmezaItem> results) {
                    // Leaves the loading indicator to the language or profile callback, which hide
                    // it.
                    mCurrenciesLoaded = true;
                    view.onCurrenciesLoaded(results);
                    if (mLanguagesLoaded && mCurrenciesLoaded) {
                        loadUserProfile();
                    }
                }
            };

            mUserProfileCallback = new BaseInteractorCallback<EvmezaUserProfileData>(view) {
                @Override
                public void onSuccess(EvmezaUserProfileData result) {
                    view.hideLoading();
                    view.renderUserProfile(result);
                }

            };

            // Declared with an item type while the field is raw, so the interactor receives it
            // unchecked.
            mSetLanguageCallback = new BaseInteractorCallback<EvmezaItem>(view) {
                @Override
                public void onSuccess(EvmezaItem result) {
                    view.hideLoading();
                    view.onLanguageSaved(result);
                }
            };

            mUpdateProfileCallback = new BaseInteractorCallback(view) {
                @Override
                public void onSuccess(Object result) {
                    view.hideLoading();
                    view.onUserProfileSaved();
                }

                // Returns true only for the two statuses below, after telling the view which
                // password field failed; any other status returns false.
                @Override
                public boolean onBussinessError(int errorStatus) {
                    boolean error = true;
                    switch (errorStatus) {
                        // old password does not match
                        case -1:
                            view.showAlert(R.string.user_profile_old_pwd_error);
                            view.onPwdError();
                            break;
                        // new password confirmation does not match
                        case -10:
                            view.showAlert(R.string.user_profile_pwd_bis_error);
                            view.onConfirmPwdError();
                            break;
                        // Unknown statuses are not shown here, so whatever the base callback does
                        // on a false result applies.
                        default:
                            error = false;
                            break;
                    }
                    return error;
                }
            };
        }
    }
}
