/*
 * Adds a click binding on top of the base activity's bindings: logout_button calls onViewClicked
 * on the target through a debounced listener, which filters rapid repeat clicks. The constructor
 * throws if the view is missing from the layout. unbind removes the listener and clears the view
 * reference.
 */
package com.evmeza.cool.ui.registration.device;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.registration.BaseRegistrationActivity_ViewBinding;

public class DeviceRegistrationActivity_ViewBinding<T extends DeviceRegistrationActivity> extends BaseRegistrationActivity_ViewBinding<T> {
  private View logoutButton;

  @UiThread
  public DeviceRegistrationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.logout_button, "method 'onViewClicked'");
    logoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    logoutButton.setOnClickListener(null);
    logoutButton = null;
  }
}
