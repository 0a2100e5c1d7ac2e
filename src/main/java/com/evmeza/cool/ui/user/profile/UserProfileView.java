/*
 * Callbacks the presenter drives on the profile screen: list and profile rendering, confirmation
 * of saves, and password errors. Loading and alerts come from the base view.
 */
package com.evmeza.cool.ui.user.profile;

import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

/**
 * View for display a user profile
 */

public interface UserProfileView extends BaseView {

    void renderUserProfile(EvmezaUserProfileData mData);

    void onCurrenciesLoaded(List<EvmezaItem> list);

    void onLanguagesLoaded(List<EvmezaItem> list);

    void onLanguageSaved(EvmezaItem evmezaLanguage);

    void onUserProfileSaved();

    /**
     * Invoked when the save reports that the old password did not match.
     */
    void onPwdError();

    void onConfirmPwdError();
}
