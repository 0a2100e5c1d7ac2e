/*
 * Binds ForgotPwdFragment to its views: the constructor looks up the email field and the return
 * and send buttons in source, stores the field on the fragment and wires each button to
 * onBackClick or onSendClick; unbind clears all of it and may be called only once.
 */
package com.evmeza.cool.ui.auth.forgot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class ForgotPwdFragment_ViewBinding<T extends ForgotPwdFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the send button is kept the same way.
   */
  private View returnView;

  private View sendView;

  @UiThread
  public ForgotPwdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not an EditText; the quoted text names the member in that
    // error.
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_pwd_email_edittext, "field 'mEmailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_forgot_pwd_return_button, "method 'onBackClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_forgot_pwd_send_button, "method 'onSendClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailEditText = null;

    returnView.setOnClickListener(null);
    returnView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
