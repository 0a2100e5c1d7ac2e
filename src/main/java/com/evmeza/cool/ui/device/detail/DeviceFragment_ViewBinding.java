/*
 * Assigns the fragment's mTempView from the view with id fragment_room_temp_view and clears it on
 * unbind. A second unbind throws.
 */
package com.evmeza.cool.ui.device.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.DeviceTempControlView;

public class DeviceFragment_ViewBinding<T extends DeviceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a DeviceTempControlView.
    target.mTempView = Utils.findRequiredViewAsType(source, R.id.fragment_room_temp_view, "field 'mTempView'", DeviceTempControlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTempView = null;

    this.target = null;
  }
}
