/*
 * Binds the two password fields and the finish button of an InvitedFragment's view, and routes
 * button taps to onSendClick through a debouncing listener. unbind undoes every binding and can
 * run only once.
 */
package com.evmeza.cool.ui.invited;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class InvitedFragment_ViewBinding<T extends InvitedFragment> implements Unbinder {
  protected T target;

  private View view2131624117;

  @UiThread
  public InvitedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time when the id is absent or has the wrong type, instead
    // of leaving a null field behind.
    target.mPwdEditText = Utils.findRequiredViewAsType(source, R.id.fragment_invited_pwd_edittext, "field 'mPwdEditText'", EditText.class);
    target.mPwdRepeatEditText = Utils.findRequiredViewAsType(source, R.id.fragment_invited_pwd_repeat_edittext, "field 'mPwdRepeatEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_invited_finish_button, "method 'onSendClick'");
    // The button is kept in view2131624117 so that unbind can detach its listener later.
    view2131624117 = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPwdEditText = null;
    target.mPwdRepeatEditText = null;

    view2131624117.setOnClickListener(null);
    view2131624117 = null;

    this.target = null;
  }
}
