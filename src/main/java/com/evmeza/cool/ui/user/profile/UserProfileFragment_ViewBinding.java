/*
 * Connects a profile fragment to its layout by looking up each widget by resource ID, storing it
 * in the fragment's fields, and attaching click handlers for the birth date field, the change
 * password button and the save button. The constructor must run once the layout is inflated, since
 * each lookup is required and fails if the ID is absent from the source view. unbind() reverses
 * everything: it clears the fragment's fields, detaches the three listeners and drops the target.
 * After that, a second unbind call throws.
 */
package com.evmeza.cool.ui.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.ComboBox;

/**
 * The type parameter lets a subclass of the fragment be bound with the same code, so the fields
 * are reached through T.
 */
public class UserProfileFragment_ViewBinding<T extends UserProfileFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set; the fragment field for this view is
   * cleared separately.
   */
  private View birthDateView;

  /**
   * Bound for its click only, with no matching fragment field, so this reference is the only one
   * unbind can use to detect the listener.
   */
  private View changePwdView;

  private View saveView;

  /**
   * Must run on the UI thread because it reads views and sets listeners; the quoted descriptions
   * only appear in the exception raised when a required view is missing.
   */
  @UiThread
  public UserProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCelsiusRadioButton = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_celsius_radio, "field 'mCelsiusRadioButton'", RadioButton.class);
    target.mFahrenheitRadioButton = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_fahrenheit_radio, "field 'mFahrenheitRadioButton'", RadioButton.class);
    target.mMilesRadioButton = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_miles_radiogroup, "field 'mMilesRadioButton'", RadioButton.class);
    target.mKmRadioButton = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_km_radiogroup, "field 'mKmRadioButton'", RadioButton.class);
    // One lookup serves both a field and a click method, so the raw view is fetched first and cast
    // afterwards instead of using the typed lookup.
    View view = Utils.findRequiredView(source, R.id.fragment_user_profile_date_of_birth_text_view, "field 'mBirthDateTextView' and method 'onBirthDateClick'");
    // castView checks the type and throws if the view at this ID is not a TextView.
    target.mBirthDateTextView = Utils.castView(view, R.id.fragment_user_profile_date_of_birth_text_view, "field 'mBirthDateTextView'", TextView.class);
    birthDateView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // opens the date picker handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthDateClick();
      }
    });
    target.mLanguagesComboBox = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_languages_combobox, "field 'mLanguagesComboBox'", ComboBox.class);
    target.mCurrenciesComboBox = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_currencies_combobox, "field 'mCurrenciesComboBox'", ComboBox.class);
    target.mOldPwdEditText = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_oldpwd_editext, "field 'mOldPwdEditText'", EditText.class);
    target.mNewPwdEditText = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_newpwd_editext, "field 'mNewPwdEditText'", EditText.class);
    target.mNewPwdBisEditText = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_newpwd_bis_editext, "field 'mNewPwdBisEditText'", EditText.class);
    // Kept as a plain View because the container is only shown or hidden, not read.
    target.mPwdContainer = Utils.findRequiredView(source, R.id.fragment_user_profile_password_container, "field 'mPwdContainer'");
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_name_edittext, "field 'mNameEditText'", EditText.class);
    target.mSurnameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_surname_edittext, "field 'mSurnameEditText'", EditText.class);
    target.mCityEditText = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_city_editext, "field 'mCityEditText'", EditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_email_editext, "field 'mEmailEditText'", EditText.class);
    target.mReceiveNewsCompoundButton = Utils.findRequiredViewAsType(source, R.id.fragment_user_profile_receive_new_checkbox, "field 'mReceiveNewsCompoundButton'", CompoundButton.class);
    // Reuses the local variable, which now holds the change password button instead of the birth
    // date view.
    view = Utils.findRequiredView(source, R.id.fragment_user_profile_change_pwd_button, "method 'onChangePwdClick'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_user_profile_save_button, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing below all act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its view hierarchy without holding the old
    // widgets.
    target.mCelsiusRadioButton = null;
    target.mFahrenheitRadioButton = null;
    target.mMilesRadioButton = null;
    target.mKmRadioButton = null;
    target.mBirthDateTextView = null;
    target.mLanguagesComboBox = null;
    target.mCurrenciesComboBox = null;
    target.mOldPwdEditText = null;
    target.mNewPwdEditText = null;
    target.mNewPwdBisEditText = null;
    target.mPwdContainer = null;
    target.mNameEditText = null;
    target.mSurnameEditText = null;
    target.mCityEditText = null;
    target.mEmailEditText = null;
    target.mReceiveNewsCompoundButton = null;

    // Listeners are removed before the references are dropped, so the widgets no longer hold
    // callbacks that point at the fragment.
    birthDateView.setOnClickListener(null);
    birthDateView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Cleared last; a later call hits the check above and throws.
    this.target = null;
  }
}
