/*
 * Binds one view of EnergyBillFragment at construction and clears it on unbind, which may run only
 * once.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

/**
 * Binds the container that EnergyBillFragment fills with one row per device.
 */
public class EnergyBillFragment_ViewBinding<T extends EnergyBillFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EnergyBillFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no devices_container or it is not a LinearLayout, so the fragment
    // never gets a null or wrong-typed container.
    target.devicesContainer = Utils.findRequiredViewAsType(source, R.id.devices_container, "field 'devicesContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.devicesContainer = null;

    this.target = null;
  }
}
