/*
 * Connects the test_device_next view of a TestDeviceConfigOffFragment to its onNextClicked method
 * with a debouncing click listener, and removes it again in unbind().
 */
package com.evmeza.cool.ui.test.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class TestDeviceConfigOffFragment_ViewBinding<T extends TestDeviceConfigOffFragment> implements Unbinder {
  protected T target;

  private View testDeviceNextView;

  @UiThread
  public TestDeviceConfigOffFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no test_device_next view.
    view = Utils.findRequiredView(source, R.id.test_device_next, "method 'onNextClicked'");
    testDeviceNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is allowed once; after that target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener stops the view from calling onNextClicked on a fragment that is no
    // longer bound.
    testDeviceNextView.setOnClickListener(null);
    testDeviceNextView = null;

    this.target = null;
  }
}
