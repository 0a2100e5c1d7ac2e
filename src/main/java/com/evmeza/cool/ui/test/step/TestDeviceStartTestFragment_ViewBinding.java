/*
 * Hooks the test_device_next view in TestDeviceStartTestFragment's layout to onNextClicked through
 * a debounced listener. No fragment field receives the view, so this binding keeps it only so that
 * unbind can detach the listener.
 */
package com.evmeza.cool.ui.test.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class TestDeviceStartTestFragment_ViewBinding<T extends TestDeviceStartTestFragment> implements Unbinder {
  protected T target;

  private View view2131689918;

  @UiThread
  public TestDeviceStartTestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.test_device_next, "method 'onNextClicked'");
    view2131689918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, because onNextClicked takes no parameter.
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689918.setOnClickListener(null);
    view2131689918 = null;

    this.target = null;
  }
}
