/*
 * Connects the dialog's layout to its fields and click handlers. The constructor looks up three
 * views and two clickable views by id and fails if any is absent, and unbind undoes each step.
 */
package com.evmeza.cool.ui.device.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class DeviceTempProfileDialog_ViewBinding<T extends DeviceTempProfileDialog> implements Unbinder {
  protected T target;

  private View view2131689625;

  private View view2131689748;

  @UiThread
  public DeviceTempProfileDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the inflated layout, naming the field or
    // method in the message.
    target.mDialogContainer = Utils.findRequiredView(source, R.id.dialog_container, "field 'mDialogContainer'");
    target.mProfilesList = Utils.findRequiredViewAsType(source, R.id.profiles_recycler, "field 'mProfilesList'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.dialog_loading_view, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "method 'onCloseClick'");
    view2131689625 = view;
    // A debouncing listener, so rapid repeated taps do not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_profile_view, "method 'onNewProfileClick'");
    view2131689748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewProfileClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogContainer = null;
    target.mProfilesList = null;
    target.mLoadingView = null;

    // Removing the listeners stops the views from referencing the dialog through the anonymous
    // classes.
    view2131689625.setOnClickListener(null);
    view2131689625 = null;
    view2131689748.setOnClickListener(null);
    view2131689748 = null;

    this.target = null;
  }
}
