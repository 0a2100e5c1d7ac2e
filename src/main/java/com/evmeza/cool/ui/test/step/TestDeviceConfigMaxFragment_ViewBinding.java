/*
 * Binds TestDeviceConfigMaxFragment's heat and cool buttons and its three step-3 views by id, and
 * connects test_device_next to onNextClicked through a debouncing listener. unbind() clears the
 * fields and the listener.
 */
package com.evmeza.cool.ui.test.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class TestDeviceConfigMaxFragment_ViewBinding<T extends TestDeviceConfigMaxFragment> implements Unbinder {
  protected T target;

  private View testDeviceNextView;

  @UiThread
  public TestDeviceConfigMaxFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both buttons must exist as CompoundButtons, or findRequiredViewAsType throws.
    target.mHeatModeButton = Utils.findRequiredViewAsType(source, R.id.test_device_ac_heat_mode_button, "field 'mHeatModeButton'", CompoundButton.class);
    target.mCoolModeButton = Utils.findRequiredViewAsType(source, R.id.test_device_ac_cool_mode_button, "field 'mCoolModeButton'", CompoundButton.class);
    view = Utils.findRequiredView(source, R.id.test_device_next, "method 'onNextClicked'");
    testDeviceNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    // The list keeps the order given in the fragment's @BindViews annotation, and each view is
    // required.
    target.mStep3Views = Utils.listOf(
        Utils.findRequiredView(source, R.id.step_3_message_num, "field 'mStep3Views'"),
        Utils.findRequiredView(source, R.id.step_3_message, "field 'mStep3Views'"),
        Utils.findRequiredView(source, R.id.step_3_image, "field 'mStep3Views'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise set the fields of a fragment that is
    // no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeatModeButton = null;
    target.mCoolModeButton = null;
    target.mStep3Views = null;

    // The listener is removed so the view no longer holds the fragment through the click callback.
    testDeviceNextView.setOnClickListener(null);
    testDeviceNextView = null;

    this.target = null;
  }
}
