/*
 * Shows a combo box of languages and lets the user pick one before going on to login. On attach it
 * builds its own component to get a presenter bound to itself. Once the view exists it asks for
 * the language list, and the presenter answers with the list and then with the user's saved
 * language. The saved choice is selected only after both have arrived. Picking an item saves it,
 * and the saved language is applied to the app.
 */
package com.evmeza.cool.ui.auth.language;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.ui.adapters.LanguageAdapter;
import com.evmeza.cool.ui.auth.AuthActivity;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.widget.ComboBox;

import java.util.List;

import javax.inject.Inject;

public class LanguageFragment extends BaseFragment implements LanguageView {

    public static Fragment newInstance() {
        Fragment fragment = new LanguageFragment();
        return fragment;
    }

    @Inject
    LanguagePresenter mPresenter;
    @BindView(R.id.fragment_language_combobox)
    ComboBox mLanguagesComboBox;

    private List<EvmezaItem> mLanguages;
    private LanguageAdapter mLanguagesAdapter;
    private EvmezaItem mLanguage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must finish before setBasePresenter, because mPresenter stays null until
        // inject runs.
        DaggerLanguageComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .languageModule(new LanguageModule(this))
                .build()
                .inject(this);
        setBasePresenter(mPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the load chain. The list comes back in onLanguagesLoaded, then the saved language
        // in onUserLanguageLoaded.
        mPresenter.getLanguages();
    }

    @OnClick(R.id.fragment_language_start_button)
    void onStartClick() {
        EvmezaItem language = (EvmezaItem) mLanguagesComboBox.getSelectedItem();
        // A null selection means nothing was picked yet, so an alert is shown instead of moving to
        // login.
        if(language != null) {
            AuthActivity loginActivity = (AuthActivity) getComponent(AuthActivity.class);
            loginActivity.goToLogin();
        } else {
            showAlert(R.string.no_language_selected_error);
        }
    }

    @Override
    public void onLanguagesLoaded(List<EvmezaItem> languages) {
        // Each presenter callback does nothing unless isReallyAdded reports the fragment still
        // attached.
        if(isReallyAdded()) {
            mLanguages = languages;
            mLanguagesAdapter = new LanguageAdapter(getActivity(), languages);
            mLanguagesComboBox.setAdapter(mLanguagesAdapter);
            updateLanguage();
        }
    }

    @Override
    public void onUserLanguageSaved(EvmezaItem language) {
        if(isReallyAdded()) {
            EvmezaApp.applyLanguage(getActivity(), language.getCode());
        }
    }

    @Override
    public void onUserLanguageLoaded(EvmezaItem language) {
        if(isReallyAdded()) {
            mLanguage = language;
            updateLanguage();

            // The item callback is attached only after the saved language arrives, so item clicks
            // before that point do not trigger a save.
            mLanguagesComboBox.setCallback(mLanguagesComboCallback);
        }
    }

    private final ComboBox.Callback mLanguagesComboCallback = new ComboBox.Callback() {
        @Override
        public void onItemClick(ComboBox combo, Object item) {
            EvmezaItem language = (EvmezaItem) item;
            combo.setText(language.getName());
            mPresenter.saveUserLanguage((EvmezaItem) mLanguagesComboBox.getSelectedItem());
        }
    };

    /**
     * Selects the list entry whose code matches the user's language, ignoring case, so codes "ES"
     * and "es" match. It does nothing until both the list and the user language are set. The loop
     * never stops early, so if several entries share a code, the last one wins.
     */
    private void updateLanguage() {
        if(mLanguages != null && mLanguage != null) {
            for(EvmezaItem l : mLanguages) {
                if(l.getCode().equalsIgnoreCase(mLanguage.getCode())) {
                    mLanguagesComboBox.setSelectedItem(l);
                    mLanguagesComboBox.setText(l.getName());
                }
            }
        }
    }
}
