/*
 * Actions the language screen asks of its presenter: load the choices and save the user's pick.
 */
package com.evmeza.cool.ui.auth.language;

import com.evmeza.cool.data.logic.EvmezaItem;

public interface LanguagePresenter {
    void getLanguages();

    void saveUserLanguage(EvmezaItem language);
}
