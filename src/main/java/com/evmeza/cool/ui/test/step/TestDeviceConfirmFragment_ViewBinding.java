/*
 * Connects TestDeviceConfirmFragment to its inflated layout. The constructor looks up the yes and
 * no buttons, stores them in the fragment's fields and routes their clicks through
 * DebouncingOnClickListener to onYesClicked and onNoClicked. unbind undoes each of these steps and
 * may run once per binding.
 */
package com.evmeza.cool.ui.test.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class TestDeviceConfirmFragment_ViewBinding<T extends TestDeviceConfirmFragment> implements Unbinder {
  protected T target;

  private View view2131689919;

  private View view2131689920;

  @UiThread
  public TestDeviceConfirmFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source and puts the quoted description
    // in the error. A layout without this button therefore fails when the binding is created, not
    // on click.
    view = Utils.findRequiredView(source, R.id.test_device_confirm_yes, "field 'mAcceptButton' and method 'onYesClicked'");
    target.mAcceptButton = view;
    view2131689919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_device_confirm_no, "field 'mCancelbutton' and method 'onNoClicked'");
    target.mCancelbutton = view;
    view2131689920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it becomes null only after an earlier unbind, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAcceptButton = null;
    target.mCancelbutton = null;

    // The listeners are cleared through the kept view references because the target's fields were
    // already nulled just above.
    view2131689919.setOnClickListener(null);
    view2131689919 = null;
    view2131689920.setOnClickListener(null);
    view2131689920 = null;

    this.target = null;
  }
}
