/*
 * Binds HouseCostSimulationChangeDialog's view fields and click handlers to a root view, and
 * undoes this in unbind. The constructor looks up each required view and fails if it is missing or
 * of the wrong type. It wires three debounced click listeners: the close icon calls onCloseClick,
 * and cancel and accept call onClick. unbind detaches those listeners and clears the target's
 * fields, then clears its own target, so a second call throws IllegalStateException.
 */
package com.evmeza.cool.ui.budget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class HouseCostSimulationChangeDialog_ViewBinding<T extends HouseCostSimulationChangeDialog> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove their listeners later; cancel and accept
   * have no field on the target.
   */
  private View dialogCloseButtonView;

  private View simulationChangeCancelView;

  private View simulationChangeAcceptView;

  @UiThread
  public HouseCostSimulationChangeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The close button is both a field and a click source, so one lookup covers both.
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "field 'dialogCloseButton' and method 'onCloseClick'");
    target.dialogCloseButton = Utils.castView(view, R.id.dialog_close_button, "field 'dialogCloseButton'", ImageView.class);
    dialogCloseButtonView = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap doesn't run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.simulationChangeTitle = Utils.findRequiredViewAsType(source, R.id.simulation_change_title, "field 'simulationChangeTitle'", TextView.class);
    target.simulationChangeDevices = Utils.findRequiredViewAsType(source, R.id.simulation_change_devices, "field 'simulationChangeDevices'", TextView.class);
    target.mDialogContainer = Utils.findRequiredView(source, R.id.dialog_container, "field 'mDialogContainer'");
    view = Utils.findRequiredView(source, R.id.simulation_change_cancel, "method 'onClick'");
    simulationChangeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onClick tells cancel from accept by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simulation_change_accept, "method 'onClick'");
    simulationChangeAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check makes a second unbind throw
    // instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogCloseButton = null;
    target.simulationChangeTitle = null;
    target.simulationChangeDevices = null;
    target.mDialogContainer = null;

    // Each listener is removed before its view reference is dropped, so those views no longer call
    // into the dialog.
    dialogCloseButtonView.setOnClickListener(null);
    dialogCloseButtonView = null;
    simulationChangeCancelView.setOnClickListener(null);
    simulationChangeCancelView = null;
    simulationChangeAcceptView.setOnClickListener(null);
    simulationChangeAcceptView = null;

    this.target = null;
  }
}
