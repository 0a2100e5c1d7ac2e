/*
 * Looks up three views of the dialog when constructed. Two are stored in the target's fields, and
 * the close button only gets a debounced listener that calls onCloseClick. unbind nulls those
 * fields, detaches the listener and marks the binding cleared.
 */
package com.evmeza.cool.ui.budget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

/**
 * Binds the list, the dialog container and the close button of ConsumptionSummaryDialog.
 */
public class ConsumptionSummaryDialog_ViewBinding<T extends ConsumptionSummaryDialog> implements Unbinder {
  protected T target;

  private View dialogCloseButtonView;

  @UiThread
  public ConsumptionSummaryDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another type, so the
    // layout must hold a RecyclerView here.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'dialogContainer'", LinearLayout.class);
    // The close button is kept only so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "method 'onCloseClick'");
    dialogCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.dialogContainer = null;

    // Removing the listener drops the anonymous class's hold on target.
    dialogCloseButtonView.setOnClickListener(null);
    dialogCloseButtonView = null;

    this.target = null;
  }
}
