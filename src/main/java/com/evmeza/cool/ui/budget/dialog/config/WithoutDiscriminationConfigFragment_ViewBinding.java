/*
 * Stores the fragment's EditText at construction and sets it back to null on unbind, which throws
 * if called twice.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

/**
 * Binds the single price field of WithoutDiscriminationConfigFragment.
 */
public class WithoutDiscriminationConfigFragment_ViewBinding<T extends WithoutDiscriminationConfigFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WithoutDiscriminationConfigFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if editText is missing or not an EditText, so the fragment can read the
    // field without a null check while bound.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;

    this.target = null;
  }
}
