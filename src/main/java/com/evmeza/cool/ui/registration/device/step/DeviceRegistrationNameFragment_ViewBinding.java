/*
 * Binds mNameInput to the required EditText in the fragment's view and clears it on unbind.
 * findRequiredViewAsType fails at bind time if the id is missing or not an EditText, and a second
 * unbind throws because target is already null.
 */
package com.evmeza.cool.ui.registration.device.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class DeviceRegistrationNameFragment_ViewBinding<T extends DeviceRegistrationNameFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceRegistrationNameFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNameInput = Utils.findRequiredViewAsType(source, R.id.device_registration_name_input, "field 'mNameInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameInput = null;

    this.target = null;
  }
}
