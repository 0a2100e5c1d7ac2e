/*
 * Binds the title view of an EditableProfilesAdapter.ViewHolder and routes its clicks to
 * onItemClicked, then undoes both in unbind.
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

public class EditableProfilesAdapter$ViewHolder_ViewBinding<T extends EditableProfilesAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.title so that unbind can still detach the click listener after the
   * field is cleared.
   */
  private View view2131689931;

  @UiThread
  public EditableProfilesAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks
    // item_title, and castView then checks that the view is a SmartDrawableTextView.
    target.title = Utils.castView(view = Utils.findRequiredView(source, R.id.item_title, "field 'title' and method 'onItemClicked'"), R.id.item_title, "field 'title'", SmartDrawableTextView.class);
    view2131689931 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the holder.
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
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    view2131689931.setOnClickListener(null);
    view2131689931 = null;
    this.target = null;
  }
}
