/*
 * Adds the registration title and the Next button to the base activity binding and wires Next to
 * onNextClicked through a debouncing listener. unbind first lets the base binding release its own
 * views, then clears these.
 */
package com.evmeza.cool.ui.registration;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity_ViewBinding;

public class BaseRegistrationActivity_ViewBinding<T extends BaseRegistrationActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131689902;

  @UiThread
  public BaseRegistrationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRegistrationTitle = Utils.findRequiredViewAsType(source, R.id.registration_title, "field 'mRegistrationTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is cast to TextView for
    // the field and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.registration_next, "field 'mNextButton' and method 'onNextClicked'");
    target.mNextButton = Utils.castView(view, R.id.registration_next, "field 'mNextButton'", TextView.class);
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is held in a local before super.unbind runs, and these fields are then cleared
    // through that local.
    T target = this.target;

    super.unbind();

    target.mRegistrationTitle = null;
    target.mNextButton = null;

    view2131689902.setOnClickListener(null);
    view2131689902 = null;
  }
}
