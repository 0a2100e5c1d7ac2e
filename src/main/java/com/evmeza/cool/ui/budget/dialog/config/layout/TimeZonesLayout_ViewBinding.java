/*
 * Connects TimeZonesLayout's three view fields to views looked up by id in the given source view,
 * and clears them again on unbind.
 */
package com.evmeza.cool.ui.budget.dialog.config.layout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class TimeZonesLayout_ViewBinding<T extends TimeZonesLayout> implements Unbinder {
  protected T target;

  @UiThread
  public TimeZonesLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.timesContainer = Utils.findRequiredViewAsType(source, R.id.times_container, "field 'timesContainer'", FrameLayout.class);
    target.secondHour = Utils.findRequiredViewAsType(source, R.id.secondHour, "field 'secondHour'", LinearLayout.class);
    target.fourthHour = Utils.findRequiredViewAsType(source, R.id.fourthHour, "field 'fourthHour'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timesContainer = null;
    target.secondHour = null;
    target.fourthHour = null;

    this.target = null;
  }
}
