/*
 * Wires the dialog's container field and the close-button click to views found in the inflated
 * layout, and undoes both on unbind. BaseDialog.onViewCreated obtains it through ButterKnife.bind
 * and calls unbind from onDestroyView.
 */
package com.evmeza.cool.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class StatsDeviceOrientationDialog_ViewBinding<T extends StatsDeviceOrientationDialog> implements Unbinder {
  protected T target;

  private View view2131689625;

  @UiThread
  public StatsDeviceOrientationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field or method.
    target.mDialogContainer = Utils.findRequiredView(source, R.id.dialog_container, "field 'mDialogContainer'");
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "method 'onCloseClick'");
    view2131689625 = view;
    // The listener is debounced, so rapid repeated taps do not all reach onCloseClick.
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
    // A second unbind throws, which is why BaseDialog drops its Unbinder after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogContainer = null;

    view2131689625.setOnClickListener(null);
    view2131689625 = null;

    this.target = null;
  }
}
