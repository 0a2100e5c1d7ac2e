/*
 * Connects the registration_next view of a TestDeviceConfigCompletedFragment to its onNextClicked
 * method through a debouncing click listener, and removes that listener in unbind().
 */
package com.evmeza.cool.ui.test.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class TestDeviceConfigCompletedFragment_ViewBinding<T extends TestDeviceConfigCompletedFragment> implements Unbinder {
  protected T target;

  private View registrationNextView;

  @UiThread
  public TestDeviceConfigCompletedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no registration_next view.
    view = Utils.findRequiredView(source, R.id.registration_next, "method 'onNextClicked'");
    registrationNextView = view;
    // The debouncing listener drops rapid repeat taps, so onNextClicked is not called twice for a
    // double tap.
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
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    registrationNextView.setOnClickListener(null);
    registrationNextView = null;

    this.target = null;
  }
}
