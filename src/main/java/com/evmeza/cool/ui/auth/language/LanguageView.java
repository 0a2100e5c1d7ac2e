/*
 * Results the language presenter hands back to the screen: the language list, the user's stored
 * language, and confirmation that a pick was saved.
 */
package com.evmeza.cool.ui.auth.language;

import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.ui.common.BaseView;

import java.util.List;

public interface LanguageView extends BaseView {
    void onLanguagesLoaded(List<EvmezaItem> languages);

    void onUserLanguageSaved(EvmezaItem language);

    void onUserLanguageLoaded(EvmezaItem language);
}
