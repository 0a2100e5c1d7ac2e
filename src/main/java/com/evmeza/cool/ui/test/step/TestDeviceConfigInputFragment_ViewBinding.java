/*
 * Fills TestDeviceConfigInputFragment's three TextView fields from the given view by id, and sets
 * them back to null in unbind().
 */
package com.evmeza.cool.ui.test.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class TestDeviceConfigInputFragment_ViewBinding<T extends TestDeviceConfigInputFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TestDeviceConfigInputFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.mDeviceInput = Utils.findRequiredViewAsType(source, R.id.test_device_input_button, "field 'mDeviceInput'", TextView.class);
    target.mStepNumber = Utils.findRequiredViewAsType(source, R.id.test_device_input_step_number, "field 'mStepNumber'", TextView.class);
    target.mStepText = Utils.findRequiredViewAsType(source, R.id.test_device_input_step_text, "field 'mStepText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDeviceInput = null;
    target.mStepNumber = null;
    target.mStepText = null;

    this.target = null;
  }
}
