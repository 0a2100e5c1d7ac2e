/*
 * Binds the five views of a device-consumption row holder by resource id and later clears them.
 * The constructor looks up each view inside the inflated row and stores it in the holder's
 * package-visible fields. unbind() sets those fields to null and drops its reference to the
 * holder, so a second unbind() call throws IllegalStateException.
 */
package com.evmeza.cool.ui.budget.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class DeviceConsumptionRecyclerAdapter$CustomViewHolder_ViewBinding<T extends DeviceConsumptionRecyclerAdapter.CustomViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceConsumptionRecyclerAdapter$CustomViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, and the quoted field name is
    // used in that error message.
    target.barContainer = Utils.findRequiredView(source, R.id.consumption_bars_container, "field 'barContainer'");
    target.consumptionValue = Utils.findRequiredView(source, R.id.consumption_value, "field 'consumptionValue'");
    target.deviceConsumptionGoal = Utils.findRequiredViewAsType(source, R.id.device_consumption_goal, "field 'deviceConsumptionGoal'", TextView.class);
    target.deviceConsumption = Utils.findRequiredViewAsType(source, R.id.device_consumption, "field 'deviceConsumption'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barContainer = null;
    target.consumptionValue = null;
    target.deviceConsumptionGoal = null;
    target.deviceConsumption = null;
    target.deviceName = null;

    this.target = null;
  }
}
