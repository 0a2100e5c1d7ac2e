/*
 * Wires the serial-number fragment to its layout: it assigns the serial EditText field and hooks
 * the scan button's clicks to onScanButtonClicked. unbind() undoes both steps and can run only
 * once per binding.
 */
package com.evmeza.cool.ui.registration.gateway.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class GatewayRegistrationSerialFragment_ViewBinding<T extends GatewayRegistrationSerialFragment> implements Unbinder {
  protected T target;

  private View scanButtonView;

  @UiThread
  public GatewayRegistrationSerialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is not an EditText.
    target.mSerialInput = Utils.findRequiredViewAsType(source, R.id.gateway_registration_serial_input, "field 'mSerialInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gateway_registration_scan_button, "method 'onScanButtonClicked'");
    scanButtonView = view;
    // The debouncing listener drops clicks that come too quickly after one another, so a double
    // tap does not open the scanner twice.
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
    T target = this.target;
    // A second unbind() throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSerialInput = null;

    // Removing the listener and the references lets the fragment and its views be freed once the
    // binding is released.
    scanButtonView.setOnClickListener(null);
    scanButtonView = null;

    this.target = null;
  }
}
