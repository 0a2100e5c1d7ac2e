/*
 * Binds the login layout to a LoginFragment. It looks up the two required text fields and two
 * buttons, and sends the password field's editor actions to passwordAction. Button clicks go to
 * onLoginClick and onForgotPwdClick through listeners that drop rapid repeat clicks. Views with
 * listeners are kept in fields so unbind can detach them; unbind clears everything and may run
 * only once.
 */
package com.evmeza.cool.ui.auth.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View view2131689807;

  private View view2131689809;

  private View view2131689808;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mUserEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_user_edittext, "field 'mUserEditText'", EditText.class);
    // The password field is fetched once as a plain View because it serves both as a field and as
    // a source of editor actions. castView then checks that it is an EditText.
    view = Utils.findRequiredView(source, R.id.fragment_login_pwd_edittext, "field 'mPwdEditText' and method 'passwordAction'");
    target.mPwdEditText = Utils.castView(view, R.id.fragment_login_pwd_edittext, "field 'mPwdEditText'", EditText.class);
    view2131689807 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded; the returned boolean tells the widget whether the
        // action was consumed.
        return target.passwordAction(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_finish_button, "method 'onLoginClick'");
    view2131689809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_forgot_pwd_button, "method 'onForgotPwdClick'");
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPwdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserEditText = null;
    target.mPwdEditText = null;

    ((TextView)view2131689807).setOnEditorActionListener(null);
    view2131689807 = null;
    view2131689809.setOnClickListener(null);
    view2131689809 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;

    this.target = null;
  }
}
