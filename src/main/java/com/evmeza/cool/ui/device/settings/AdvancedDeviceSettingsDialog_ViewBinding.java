/*
 * Binds AdvancedDeviceSettingsDialog's three fields to views found under a source view and wires
 * the close and save buttons to onCloseClick and onSaveClick. The constructor looks up each view
 * and fails if one is missing. It keeps both button views so that unbind can detach their
 * listeners and clear every reference to the dialog.
 */
package com.evmeza.cool.ui.device.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.ComboBox;

public class AdvancedDeviceSettingsDialog_ViewBinding<T extends AdvancedDeviceSettingsDialog> implements Unbinder {
  protected T target;

  private View view2131689625;

  private View view2131689702;

  @UiThread
  public AdvancedDeviceSettingsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field when the id is not found under
    // source.
    target.mDialogContainer = Utils.findRequiredView(source, R.id.dialog_container, "field 'mDialogContainer'");
    target.mHysteresisInput = Utils.findRequiredViewAsType(source, R.id.device_settings_hysteresis, "field 'mHysteresisInput'", ComboBox.class);
    target.mTemperatureInput = Utils.findRequiredViewAsType(source, R.id.device_settings_temperature, "field 'mTemperatureInput'", ComboBox.class);
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "method 'onCloseClick'");
    view2131689625 = view;
    // The debouncing listener drops clicks that follow each other very closely, which helps keep a
    // double tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_save_button, "method 'onSaveClick'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogContainer = null;
    target.mHysteresisInput = null;
    target.mTemperatureInput = null;

    // Removing the listeners stops the button views from holding listener objects that refer to
    // the dialog.
    view2131689625.setOnClickListener(null);
    view2131689625 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;

    this.target = null;
  }
}
