/*
 * Fills a DeviceEnergyLayout's name and value fields from views found under the source view, and
 * nulls both on unbind. A second unbind throws IllegalStateException.
 */
package com.evmeza.cool.ui.budget.dialog.config.layout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

/**
 * Binds the device name and energy field of one DeviceEnergyLayout row.
 */
public class DeviceEnergyLayout_ViewBinding<T extends DeviceEnergyLayout> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceEnergyLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    // Each lookup throws if the id is missing or has the wrong type, so either both fields are set
    // or construction fails.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceName = null;
    target.editText = null;

    this.target = null;
  }
}
