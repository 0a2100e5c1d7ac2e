/*
 * Connects RegisterFragment's annotated fields and click handlers to views in its inflated layout.
 * The constructor looks up each required view in source, assigns it to the fragment and attaches
 * debouncing click listeners to the privacy text and the next button. unbind reverses all of this
 * and may run only once per binding.
 */
package com.evmeza.cool.ui.auth.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  protected T target;

  private View view2131689820;

  private View view2131689819;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and the quoted string names the field in that error.
    target.mEmailEditText = Utils.findRequiredViewAsType(source,
        R.id.fragment_register_email_edittext, "field 'mEmailEditText'", EditText.class);
    target.mPwdEditText = Utils.findRequiredViewAsType(source,
        R.id.fragment_register_pwd_edittext, "field 'mPwdEditText'", EditText.class);
    target.mPwdBisEditText = Utils.findRequiredViewAsType(source,
        R.id.fragment_register_pwd_bis_edittext, "field 'mPwdBisEditText'", EditText.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source,
        R.id.fragment_register_name_edittext, "field 'mNameEditText'", EditText.class);
    // The privacy view serves both as a field and as a click target, so it is looked up once and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onPrivacyPolicyClick'");
    target.privacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    // The clickable views are kept so unbind can detach their listeners later.
    view2131689820 = view;
    // A debouncing listener makes a rapid repeat tap trigger the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_register_next_button, "method 'onRegisterClick'");
    view2131689819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailEditText = null;
    target.mPwdEditText = null;
    target.mPwdBisEditText = null;
    target.mNameEditText = null;
    target.privacyPolicy = null;

    // Clearing the listeners drops their references to target, so the fragment can be collected
    // even if the views outlive it.
    view2131689820.setOnClickListener(null);
    view2131689820 = null;
    view2131689819.setOnClickListener(null);
    view2131689819 = null;

    // Nulling target last marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
