/*
 * Wires a click on the view with id fragment_room_temp_view to the target fragment's
 * onNewDeviceClick, and removes that listener on unbind. The constructor binds on the UI thread;
 * unbind clears the binding once, and a second call throws.
 */
package com.evmeza.cool.ui.device.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class NewDeviceFragment_ViewBinding<T extends NewDeviceFragment> implements Unbinder {
  protected T target;

  private View fragmentRoomTempView;

  @UiThread
  public NewDeviceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names this binding in the error raised when the view is missing from
    // the source.
    view = Utils.findRequiredView(source, R.id.fragment_room_temp_view, "method 'onNewDeviceClick'");
    fragmentRoomTempView = view;
    // The debouncing listener filters rapid repeated taps before doClick reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewDeviceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    fragmentRoomTempView.setOnClickListener(null);
    fragmentRoomTempView = null;

    this.target = null;
  }
}
