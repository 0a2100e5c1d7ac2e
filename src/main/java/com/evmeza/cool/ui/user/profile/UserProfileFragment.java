/*
 * Profile editing screen. It builds its Dagger component in onAttach to get the presenter, styles
 * the unit radio buttons and asks the presenter to load data once the view exists. The presenter
 * calls back with the language and currency lists and with the profile; the profile is matched
 * against the stored lists to preset the combos, and it also sets the birth date and units. A
 * language pick is sent at once, while everything else, including the optional password change, is
 * gathered in onSaveClick and sent through updateUserProfile. Save and error callbacks then write
 * app-wide settings or clear password fields.
 */
package com.evmeza.cool.ui.user.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.ui.adapters.CurrencyAdapter;
import com.evmeza.cool.ui.adapters.LanguageAdapter;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.dialogs.DatePickerFragment;
import com.evmeza.cool.ui.widget.ComboBox;
import com.evmeza.cool.utils.PreferencesManager;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class UserProfileFragment extends BaseFragment implements UserProfileView {

    @BindView(R.id.fragment_user_profile_name_edittext)
    EditText mNameEditText;

    @BindView(R.id.fragment_user_profile_surname_edittext)
    EditText mSurnameEditText;

    @BindView(R.id.fragment_user_profile_city_editext)
    EditText mCityEditText;

    @BindView(R.id.fragment_user_profile_email_editext)
    EditText mEmailEditText;

    @BindView(R.id.fragment_user_profile_languages_combobox)
    ComboBox mLanguagesComboBox;

    @BindView(R.id.fragment_user_profile_receive_new_checkbox)
    CompoundButton mReceiveNewsCompoundButton;

    @BindView(R.id.fragment_user_profile_date_of_birth_text_view)
    TextView mBirthDateTextView;

    @BindView(R.id.fragment_user_profile_currencies_combobox)
    ComboBox mCurrenciesComboBox;

    /**
     * Together with mMilesRadioButton this encodes the distance unit: km checked is sent and
     * stored as 1, otherwise 2.
     */
    @BindView(R.id.fragment_user_profile_km_radiogroup)
    RadioButton mKmRadioButton;

    @BindView(R.id.fragment_user_profile_miles_radiogroup)
    RadioButton mMilesRadioButton;

    /**
     * Together with mFahrenheitRadioButton this encodes the temperature unit: Celsius checked is
     * sent and stored as 1, otherwise 2.
     */
    @BindView(R.id.fragment_user_profile_celsius_radio)
    RadioButton mCelsiusRadioButton;

    @BindView(R.id.fragment_user_profile_fahrenheit_radio)
    RadioButton mFahrenheitRadioButton;

    @BindView(R.id.fragment_user_profile_oldpwd_editext)
    EditText mOldPwdEditText;

    @BindView(R.id.fragment_user_profile_newpwd_editext)
    EditText mNewPwdEditText;

    @BindView(R.id.fragment_user_profile_newpwd_bis_editext)
    EditText mNewPwdBisEditText;

    /**
     * Its visibility is sent on save as the flag saying whether the password should be changed.
     */
    @BindView(R.id.fragment_user_profile_password_container)
    View mPwdContainer;

    /**
     * Set by the component's inject call in onAttach and null before that.
     */
    @Inject
    UserProfilePresenter mPresenter;

    /**
     * Kept so renderUserProfile can look up the profile's language by code.
     */
    private List<EvmezaItem> mLanguages;
    private LanguageAdapter mLanguagesAdapter;
    private CurrencyAdapter mCurrenciesAdapter;
    /**
     * Kept so renderUserProfile can look up the profile's currency by id.
     */
    private List<EvmezaItem> mCurrencies;

    /**
     * One callback serves both combos, which it tells apart by view id. A language pick goes to
     * the presenter at once; a currency pick only changes the shown text, and the currency is read
     * from the combo's selected item when saving.
     */
    private final ComboBox.Callback mComboCallback = new ComboBox.Callback() {
        @Override
        public void onItemClick(ComboBox combo, Object data) {

            EvmezaItem item = (EvmezaItem) data;
            if(combo.getId() == R.id.fragment_user_profile_languages_combobox){
                combo.setText(item.getName());
                mPresenter.setUserLanguage(item);
            }

            if(combo.getId() == R.id.fragment_user_profile_currencies_combobox){
                combo.setText(item.getSymbol() + "  " + item.getName());
            }
        }
    };

    /**
     * No arguments are set, because all data reaches the fragment through the presenter.
     */
    public static Fragment newInstance() {

        return new UserProfileFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Builds the component with this fragment as the view. inject sets mPresenter, which
        // onViewCreated needs for loadData, so this must run in onAttach, before the view is
        // created.
        DaggerUserProfileComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .userProfileModule(new UserProfileModule(this))
                .build()
                .inject(this);

        setBasePresenter(mPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Each radio label is split at its newline into a large first line and a smaller
        // remainder.
        applySpanToRadio(mCelsiusRadioButton, getString(R.string.user_profile_celsius));
        applySpanToRadio(mFahrenheitRadioButton, getString(R.string.user_profile_fahrenheit));
        applySpanToRadio(mMilesRadioButton, getString(R.string.user_profile_miles));
        applySpanToRadio(mKmRadioButton, getString(R.string.user_profiles_km));

        // A picker brought back after the screen was recreated holds no listener of its own.
        DatePickerFragment datePicker = (DatePickerFragment) getFragmentManager().findFragmentByTag("datePicker");
        if (datePicker != null) {
            datePicker.setListener(mOnDatePickerListener);
        }

        // Starts loading; the results come back through the UserProfileView callbacks below.
        mPresenter.loadData();
    }

    @Override
    public void onLanguagesLoaded(List<EvmezaItem> languages) {

        // Like the other view callbacks, this returns early unless isReallyAdded() is true, so the
        // bound views are touched only then.
        if(!isReallyAdded()){
            return;
        }

        // The list is stored for findLanguage, and the callback is attached only after the adapter
        // exists.
        mLanguages = languages;
        mLanguagesAdapter = new LanguageAdapter(getActivity(), languages);
        mLanguagesComboBox.setAdapter(mLanguagesAdapter);
        mLanguagesComboBox.setCallback(mComboCallback);
    }

    @Override
    public void onCurrenciesLoaded(List<EvmezaItem> currencies) {

        if(!isReallyAdded()){
            return;
        }

        // The list is stored for findCurrency, and the same shared callback is attached.
        mCurrencies = currencies;
        mCurrenciesAdapter = new CurrencyAdapter(currencies);
        mCurrenciesComboBox.setAdapter(mCurrenciesAdapter);
        mCurrenciesComboBox.setCallback(mComboCallback);
    }

    @OnClick(R.id.fragment_user_profile_change_pwd_button)
    void onChangePwdClick(){

        // Toggles the password fields; onSaveClick treats a visible container as a request to
        // change the password.
        if(mPwdContainer.getVisibility() == View.VISIBLE){
            mPwdContainer.setVisibility(View.GONE);
        }
        else{
            mPwdContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits at the first newline. For "ab\ncd", introLocation is 2, so characters 0–1 get the big
     * style and characters 2–4, newline included, get the small style.
     */
    private void applySpanToRadio(RadioButton radioButton, String text){

        int introLocation = text.indexOf('\n');

        TextAppearanceSpan bigStringSpan = new TextAppearanceSpan(getActivity(), R.style.RadioButtonEvmeza_BigText);
        TextAppearanceSpan smallStringSpan = new TextAppearanceSpan(getActivity(), R.style.RadioButtonEvmeza_SmallText);
        final SpannableString spantext = new SpannableString(text);
        spantext.setSpan(bigStringSpan, 0, introLocation, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spantext.setSpan(smallStringSpan, introLocation, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        radioButton.setText(spantext);
    }

    @OnClick(R.id.fragment_user_profile_date_of_birth_text_view)
    void onBirthDateClick(){

        // The tag "datePicker" is the one onViewCreated looks up to reattach the listener after
        // the screen is recreated.
        DatePickerFragment newFragment = DatePickerFragment.newInstance(mOnDatePickerListener, 0L);
        newFragment.show(getFragmentManager(), "datePicker");
    }

    final private DatePickerDialog.OnDateSetListener mOnDatePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based like Calendar's, so monthOfYear is passed
            // unchanged. Hour and minute are zeroed, while seconds and milliseconds keep the
            // values of the current time.
            Calendar c = Calendar.getInstance();
            c.set(year, monthOfYear, dayOfMonth, 0, 0);
            drawBirthDate(c.getTimeInMillis());
        }
    };


    /**
     * The tag holds the raw millis, or null, and is the value onSaveClick sends. With null, the
     * shown text is left as it was.
     */
    public void drawBirthDate(Long milis){
        if(milis != null){
            Date date = new Date(milis);
            mBirthDateTextView.setText(DateFormat.getDateInstance(DateFormat.LONG).format(date));
        }

        mBirthDateTextView.setTag(milis);
    }

    @Override
    public void renderUserProfile(EvmezaUserProfileData user) {

        if(!isReallyAdded() || user == null){
            return;
        }

        mNameEditText.setText(user.getName());
        mSurnameEditText.setText(user.getSurnames());
        mCityEditText.setText(user.getCity());
        mEmailEditText.setText(user.getEmail());
        // The language callback is detached while the stored language is preset and reattached
        // afterwards, so the preset does not reach setUserLanguage through mComboCallback.
        mLanguagesComboBox.setCallback(null);
        mReceiveNewsCompoundButton.setChecked(user.isNewsletter());
        drawBirthDate(user.getDateOfBirth());

        // Both lookups return null when their list has not been loaded or holds no match, and the
        // matching combo is then left unchanged.
        final EvmezaItem language = findLanguage(user.getLanguage());
        final EvmezaItem currency = findCurrency(user.getCurrency());

        if(language != null){
            mLanguagesComboBox.setSelectedItem(language);
            mLanguagesComboBox.setText(language.getName());
        }

        mLanguagesComboBox.setCallback(mComboCallback);

        if(currency != null){
            mCurrenciesComboBox.setSelectedItem(currency);
            mCurrenciesComboBox.setText(currency.getSymbol() + " " + currency.getName());
        }

        // A distance of 1 checks km, and any other value checks miles; temperature below works the
        // same way with Celsius and Fahrenheit.
        if(user.getDistance()==1){
            mKmRadioButton.setChecked(true);
        }
        else{
            mMilesRadioButton.setChecked(true);
        }

        if(user.getTemperature() == 1){
            mCelsiusRadioButton.setChecked(true);
        }
        else{
            mFahrenheitRadioButton.setChecked(true);
        }
    }

    @Override
    public void onLanguageSaved(EvmezaItem selectedItem) {

        if(!isReallyAdded() || selectedItem == null){
            return;
        }

        // Applies the saved language code to the app through EvmezaApp.
        EvmezaApp.applyLanguage(getActivity(), selectedItem.getCode());
    }

    @Override
    public void onUserProfileSaved() {

        if(!isReallyAdded()){
            return;
        }

        // Stores the units as currently checked, using the same 1/2 coding as onSaveClick.
        EvmezaApp.setTemperatureUnity(mCelsiusRadioButton.isChecked() ? 1 : 2);
        EvmezaApp.setDistanceUnity(mKmRadioButton.isChecked() ? 1 : 2);

        EvmezaItem selectedCurrency = (EvmezaItem) mCurrenciesComboBox.getSelectedItem();
        // When no currency is selected, a null symbol is stored.
        String currencySymbol = selectedCurrency == null ? null : selectedCurrency.getSymbol();
        PreferencesManager.getInstance().setCurrencySymbol(currencySymbol);

        // Closes the hosting activity once all settings are written.
        getActivity().finish();
    }

    @Override
    public void onConfirmPwdError() {
        if(!isReallyAdded()){
            return;
        }

        // The new password and its confirmation are cleared together, and focus moves to the first
        // of them.
        mNewPwdEditText.setText("");
        mNewPwdBisEditText.setText("");
        mNewPwdEditText.requestFocus();
    }

    @Override
    public void onPwdError() {

        if(!isReallyAdded()){
            return;
        }

        // Only the old-password field is cleared; the new passwords stay as typed.
        mOldPwdEditText.setText("");
        mOldPwdEditText.requestFocus();
    }

    private EvmezaItem findLanguage(String langId){

        if(mLanguages == null){
            return null;
        }

        for (EvmezaItem language : mLanguages) {
            // Codes are matched without regard to case. A null langId matches nothing, because
            // equalsIgnoreCase returns false for null.
            if(language.getCode().equalsIgnoreCase(langId)){
                return language;
            }
        }
        return null;
    }

    private EvmezaItem findCurrency(EvmezaItem currency){

        if(mCurrencies == null || currency == null){
            return null;
        }

        // Matches by id and returns the instance from mCurrencies rather than the profile's own
        // object, so the selected item is the one the adapter holds.
        int currencyId = currency.getId();
        for (EvmezaItem curr : mCurrencies) {
            if(curr.getId() == currencyId){
                return curr;
            }
        }
        return null;

    }

    @OnClick(R.id.fragment_user_profile_save_button)
    void onSaveClick(){

        String langId=null;
        String currencyCode = null;
        int currencyId;
        String currencySymbol = null;
        String currencyName = null;

        EvmezaItem selectedLang = (EvmezaItem) mLanguagesComboBox.getSelectedItem();
        EvmezaItem selectedCurrency = (EvmezaItem) mCurrenciesComboBox.getSelectedItem();

        if(selectedLang != null){
            langId = selectedLang.getCode();
        }
        if(selectedCurrency != null){
            currencyCode = selectedCurrency.getCode();
        }

        // Falls back to id 34 when nothing is selected, while the currency code, name and symbol
        // stay null.
        currencyId = selectedCurrency == null ? 34 : selectedCurrency.getId();

        if(selectedCurrency != null){
            currencySymbol = selectedCurrency.getSymbol();
        }

        if(selectedCurrency != null){
            currencyName = selectedCurrency.getName();
        }

        // Null when no date was ever drawn or picked.
        Long birthDate = (Long) mBirthDateTextView.getTag();

        // Units are sent as 1 for km or Celsius and 2 otherwise. The three password fields are
        // sent whatever the container's visibility, along with the flag that says whether it is
        // open.
        mPresenter.updateUserProfile(mNameEditText.getText().toString(),
                mSurnameEditText.getText().toString(),
                mEmailEditText.getText().toString(),
                langId,
                currencyCode,
                currencyId,
                currencyName,
                currencySymbol,
                mKmRadioButton.isChecked() ? 1 : 2,
                mCelsiusRadioButton.isChecked() ? 1 : 2,
                birthDate,
                mCityEditText.getText().toString(),
                mReceiveNewsCompoundButton.isChecked(),
                mPwdContainer.getVisibility() == View.VISIBLE,
                mOldPwdEditText.getText().toString(),
                mNewPwdEditText.getText().toString(),
                mNewPwdBisEditText.getText().toString());
    }

}
