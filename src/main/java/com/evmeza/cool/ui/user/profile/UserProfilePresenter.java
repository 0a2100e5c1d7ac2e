/*
 * Operations a profile screen asks of its presenter: loading the language and currency lists plus
 * the profile, saving a chosen language, and submitting profile edits.
 */
package com.evmeza.cool.ui.user.profile;

import com.evmeza.cool.data.logic.EvmezaItem;

public interface UserProfilePresenter {

    void loadData();

    void loadLanguages();

    void loadCurrencies();

    void setUserLanguage(EvmezaItem evmezaLanguage);

    /**
     * Password fields are passed even when shouldChangePwd is false; the flag decides whether they
     * matter.
     */
    void updateUserProfile(String name, String surname, String email, String language, String currencyCode,
            int currencyId, String currencyName, String currencySymbol, int distance, int temperature,
            Long dateOfBirth, String city, boolean newsletter, boolean shouldChangePwd, String oldPwd,
            String newPwd, String newPwdBis);

}
