/*
 * At construction, stores the TimeZonesLayout in the fragment and attaches a debounced listener to
 * addBudgetButton that calls the fragment's no-argument onClick. unbind clears the field, detaches
 * the listener and rejects a second call.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.budget.dialog.config.layout.TimeZonesLayout;

/**
 * Binds the time-band bar and the add button of WithDiscriminationConfigFragment.
 */
public class WithDiscriminationConfigFragment_ViewBinding<T extends WithDiscriminationConfigFragment> implements Unbinder {
  protected T target;

  private View addBudgetButtonView;

  @UiThread
  public WithDiscriminationConfigFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view must be a TimeZonesLayout or the lookup throws.
    target.timezonesLayout = Utils.findRequiredViewAsType(source, R.id.timezones_layout, "field 'timezonesLayout'", TimeZonesLayout.class);
    view = Utils.findRequiredView(source, R.id.addBudgetButton, "method 'onClick'");
    // No target field holds this button, so this reference is the only way unbind reaches it.
    addBudgetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timezonesLayout = null;

    addBudgetButtonView.setOnClickListener(null);
    addBudgetButtonView = null;

    this.target = null;
  }
}
