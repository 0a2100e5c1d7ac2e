/*
 * Binds the serial fragment's input field and scan button from a root view, and clears them again
 * in unbind.
 */
package com.evmeza.cool.ui.registration.device.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class DeviceRegistrationSerialFragment_ViewBinding<T extends DeviceRegistrationSerialFragment> implements Unbinder {
  protected T target;

  private View scanButton;

  /**
   * Each required lookup throws if its id is absent from the layout. The debounced listener
   * forwards scan clicks to onScanButtonClicked.
   */
  @UiThread
  public DeviceRegistrationSerialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSerialInput = Utils.findRequiredViewAsType(source, R.id.device_registration_serial_input, "field 'mSerialInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.device_registration_scan_button, "method 'onScanButtonClicked'");
    scanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws. Otherwise the field, the listener and the
    // references are cleared so the fragment and its views can be released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSerialInput = null;

    scanButton.setOnClickListener(null);
    scanButton = null;

    this.target = null;
  }
}
