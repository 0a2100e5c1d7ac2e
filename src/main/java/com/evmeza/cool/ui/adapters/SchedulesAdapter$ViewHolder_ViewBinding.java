/*
 * Binds a schedule row's title view to ViewHolder.title and sends clicks on it to onItemClicked;
 * unbind undoes both.
 */
package com.evmeza.cool.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.SmartDrawableTextView;

public class SchedulesAdapter$ViewHolder_ViewBinding<T extends SchedulesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after target.title has been nulled.
   */
  private View titleView;

  @UiThread
  public SchedulesAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_title, "field 'title' and method 'onItemClicked'");
    target.title = Utils.castView(view, R.id.item_title, "field 'title'", SmartDrawableTextView.class);
    titleView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so rapid
    // taps call onItemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    // Removing the listener stops the view from calling onItemClicked on a cleared target.
    titleView.setOnClickListener(null);
    titleView = null;

    this.target = null;
  }
}
