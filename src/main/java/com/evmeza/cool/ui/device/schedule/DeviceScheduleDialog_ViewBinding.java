/*
 * Binds the dialog's three view fields and two click handlers from an inflated view, and clears
 * them again in unbind. The constructor looks up every id as required, so a layout missing any of
 * them fails during binding. Clicks pass through DebouncingOnClickListener to onCloseClick and
 * onNewScheduleClick. unbind nulls the fields and the listeners and works once; a second call
 * throws IllegalStateException.
 */
package com.evmeza.cool.ui.device.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class DeviceScheduleDialog_ViewBinding<T extends DeviceScheduleDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listeners from the same views.
   */
  private View dialogCloseButtonView;

  private View newScheduleView;

  @UiThread
  public DeviceScheduleDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDialogContainer = Utils.findRequiredView(source, R.id.dialog_container, "field 'mDialogContainer'");
    target.mSchedulesRecycler = Utils.findRequiredViewAsType(source, R.id.schedules_recycler, "field 'mSchedulesRecycler'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.dialog_loading_view, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "method 'onCloseClick'");
    dialogCloseButtonView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_schedule_view, "method 'onNewScheduleClick'");
    newScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewScheduleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it is cleared last, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogContainer = null;
    target.mSchedulesRecycler = null;
    target.mLoadingView = null;

    dialogCloseButtonView.setOnClickListener(null);
    dialogCloseButtonView = null;
    newScheduleView.setOnClickListener(null);
    newScheduleView = null;

    this.target = null;
  }
}
