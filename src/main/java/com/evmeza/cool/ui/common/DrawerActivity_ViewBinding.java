/*
 * Binds the DrawerActivity drawer container and drawer layout after the toolbar bindings, leaving
 * either field null when its view is absent; unbind clears both after the superclass unbinds.
 */
package com.evmeza.cool.ui.common;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class DrawerActivity_ViewBinding<T extends DrawerActivity> extends ToolbarActivity_ViewBinding<T> {
  @UiThread
  public DrawerActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Optional lookups return null instead of failing when the id is missing from the layout.
    target.mMenuContainer = Utils.findOptionalViewAsType(source, R.id.navigation_drawer, "field 'mMenuContainer'", FrameLayout.class);
    target.mDrawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mMenuContainer = null;
    target.mDrawerLayout = null;
  }
}
