/*
 * At construction, looks up four views under the source view and stores them in the target. unbind
 * nulls all four and then clears target, so a repeat call throws.
 */
package com.evmeza.cool.ui.budget.layout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

/**
 * Binds the title, text, spinner and tick of one MyBudgetLearningActionView.
 */
public class MyBudgetLearningActionView_ViewBinding<T extends MyBudgetLearningActionView> implements Unbinder {
  protected T target;

  @UiThread
  public MyBudgetLearningActionView_ViewBinding(T target, View source) {
    this.target = target;

    // The field names differ from the ids: titleView comes from R.id.title and textView from
    // R.id.text.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    // Every lookup checks the type, so a progress view that is not a ProgressBar fails here rather
    // than on first use.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tick = Utils.findRequiredViewAsType(source, R.id.tick, "field 'tick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.textView = null;
    target.progress = null;
    target.tick = null;

    this.target = null;
  }
}
