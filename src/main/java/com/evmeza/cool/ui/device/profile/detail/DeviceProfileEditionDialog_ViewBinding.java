/*
 * Connects the dialog's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each view by id, stores it in the dialog's fields, and attaches debounced
 * click listeners that call onColorChooserClick, onCloseClick and onSaveClick. unbind reverses all
 * of this by clearing the fields and listeners, and it can run only once.
 */
package com.evmeza.cool.ui.device.profile.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.ComboBox;

public class DeviceProfileEditionDialog_ViewBinding<T extends DeviceProfileEditionDialog>
    implements Unbinder {
  protected T target;

  /**
   * The button views are kept so unbind can detach their listeners.
   */
  private View deviceProfileColorButton;

  private View dialogCloseButton;

  private View dialogSaveButton;

  @UiThread
  public DeviceProfileEditionDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here with an exception
    // that names the field or method.
    target.mDialogContainer = Utils.findRequiredView(source, R.id.dialog_container, "field 'mDialogContainer'");
    target.mColorView = Utils.findRequiredView(source, R.id.device_profile_color_view, "field 'mColorView'");
    // Typed lookups also cast to ComboBox or EditText, and fail if the view has another type.
    target.mModeCombo = Utils.findRequiredViewAsType(source, R.id.device_profile_mode_combo, "field 'mModeCombo'", ComboBox.class);
    target.mNameInput = Utils.findRequiredViewAsType(source, R.id.profile_name_input, "field 'mNameInput'", EditText.class);
    target.mTemperatureCombo = Utils.findRequiredViewAsType(source, R.id.profile_temperature_input, "field 'mTemperatureCombo'", ComboBox.class);
    View view = Utils.findRequiredView(source, R.id.device_profile_color_button, "method 'onColorChooserClick'");
    deviceProfileColorButton = view;
    // Debouncing keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorChooserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "method 'onCloseClick'");
    dialogCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_save_button, "method 'onSaveClick'");
    dialogSaveButton = view;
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
    // A null target means unbind has already run, so a second call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogContainer = null;
    target.mColorView = null;
    target.mModeCombo = null;
    target.mNameInput = null;
    target.mTemperatureCombo = null;

    deviceProfileColorButton.setOnClickListener(null);
    deviceProfileColorButton = null;
    dialogCloseButton.setOnClickListener(null);
    dialogCloseButton = null;
    dialogSaveButton.setOnClickListener(null);
    dialogSaveButton = null;

    // Clearing the target last is what lets the check above catch repeat calls.
    this.target = null;
  }
}
