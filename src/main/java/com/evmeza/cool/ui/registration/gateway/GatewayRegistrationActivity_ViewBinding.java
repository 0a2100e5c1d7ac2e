/*
 * Connects the logout button to the activity's onViewClicked on bind and detaches it on unbind.
 * The debouncing listener ignores rapid repeat clicks.
 */
package com.evmeza.cool.ui.registration.gateway;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.registration.BaseRegistrationActivity_ViewBinding;

public class GatewayRegistrationActivity_ViewBinding<T extends GatewayRegistrationActivity> extends BaseRegistrationActivity_ViewBinding<T> {
  private View logoutButton;

  @UiThread
  public GatewayRegistrationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws if the layout has no logout_button; the text names the bound method in that error.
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

    // Clearing the listener and the reference stops the view from calling into the activity after
    // unbind.
    logoutButton.setOnClickListener(null);
    logoutButton = null;
  }
}
