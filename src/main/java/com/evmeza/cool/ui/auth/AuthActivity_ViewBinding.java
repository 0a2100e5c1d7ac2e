/*
 * Looks up AuthActivity's scroll view and login tab by id when the binding is created, and clears
 * both fields on unbind after the base binding has unbound.
 */
package com.evmeza.cool.ui.auth;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity_ViewBinding;

public class AuthActivity_ViewBinding<T extends AuthActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AuthActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails with the quoted field description if the id is missing from the view tree or the view
    // has another type.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_login_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mLoginTab = Utils.findRequiredViewAsType(source, R.id.fragment_login_tab, "field 'mLoginTab'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = (AuthActivity) this.target;

    super.unbind();

    target.mScrollView = null;
    target.mLoginTab = null;
  }
}
