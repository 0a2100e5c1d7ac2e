/*
 * Binds the two password fields and the send button of a ResetPwdFragment's layout, and undoes
 * those bindings in unbind().
 */
package com.evmeza.cool.ui.resetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class ResetPwdFragment_ViewBinding<T extends ResetPwdFragment> implements Unbinder {
  protected T target;

  private View sendView;

  @UiThread
  public ResetPwdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPwdEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reset_pwd_edittext, "field 'mPwdEditText'", EditText.class);
    target.mPwdRepeatEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reset_pwd_repeat_edittext, "field 'mPwdRepeatEditText'", EditText.class);
    // The button is kept only so unbind() can remove its listener; it is looked up as a required
    // view, so a layout without it fails here.
    view = Utils.findRequiredView(source, R.id.fragment_reset_pwd_send_button, "method 'onSendClick'");
    sendView = view;
    // The debouncing listener collapses taps that arrive in quick succession into a single
    // onSendClick call.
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
    // A second unbind() call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPwdEditText = null;
    target.mPwdRepeatEditText = null;

    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
