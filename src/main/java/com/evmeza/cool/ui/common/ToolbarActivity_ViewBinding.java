/*
 * Binding helper that sets the activity's optional mContentLayout from a source view and clears it
 * again on unbind. A missing view leaves the field null instead of failing.
 */
package com.evmeza.cool.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class ToolbarActivity_ViewBinding<T extends ToolbarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ToolbarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentLayout = Utils.findOptionalViewAsType(source, R.id.navigation_content_frame, "field 'mContentLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mContentLayout = null;

    this.target = null;
  }
}
