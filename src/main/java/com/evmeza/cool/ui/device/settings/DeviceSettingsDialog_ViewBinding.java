/*
 * Binds DeviceSettingsDialog to its layout. It finds the container and the two conditional option
 * views, and attaches debouncing click listeners that call the dialog's five click handlers. Each
 * clickable view is also kept in a field, so unbind can remove its listener; after that, all
 * references to the dialog are cleared, and a second unbind throws.
 */
package com.evmeza.cool.ui.device.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class DeviceSettingsDialog_ViewBinding<T extends DeviceSettingsDialog> implements Unbinder {
  protected T target;

  private View view2131689728;

  private View view2131689729;

  private View view2131689625;

  private View view2131689730;

  private View view2131689727;

  @UiThread
  public DeviceSettingsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDialogContainer = Utils.findRequiredView(source, R.id.dialog_container, "field 'mDialogContainer'");
    // This view serves two roles: it is the mAdvancedSettingsView field that onViewCreated shows
    // or hides, and it is the trigger for onAdvancedSettingsClicked.
    view = Utils.findRequiredView(source, R.id.device_settings_advanced_settings, "field 'mAdvancedSettingsView' and method 'onAdvancedSettingsClicked'");
    target.mAdvancedSettingsView = view;
    view2131689728 = view;
    // Each listener calls the dialog captured by the constructor, so the view stays linked to the
    // dialog until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvancedSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_settings_reconfigure_commands, "field 'mReconfigureCommandsView' and method 'onReconfigureCommandsClicked'");
    target.mReconfigureCommandsView = view;
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReconfigureCommandsClicked();
      }
    });
    // The close, remove and edit-name views are bound only to methods, so the dialog has no fields
    // for them and unbind only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "method 'onCloseClick'");
    view2131689625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_device_view, "method 'onRemoveDeviceClick'");
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_settings_edit_name, "method 'onEditNameClicked'");
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNameClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogContainer = null;
    target.mAdvancedSettingsView = null;
    target.mReconfigureCommandsView = null;

    // Listeners come off the same five views the constructor stored, and each stored reference is
    // then cleared.
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689625.setOnClickListener(null);
    view2131689625 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689727.setOnClickListener(null);
    view2131689727 = null;

    this.target = null;
  }
}
