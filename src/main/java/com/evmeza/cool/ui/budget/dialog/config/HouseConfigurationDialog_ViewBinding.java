/*
 * Connects HouseConfigurationDialog's bound fields and click handlers to the views of its inflated
 * layout. The constructor looks up each required view by id, assigns the container, indicator and
 * pager fields, and installs debouncing click listeners on the close, cancel and accept buttons.
 * unbind reverses every step, clearing the fields and listeners so neither side keeps the other
 * reachable.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.NonSwipeableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class HouseConfigurationDialog_ViewBinding<T extends HouseConfigurationDialog> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can detach their listeners later.
   */
  private View view2131689625;

  private View view2131689786;

  private View view2131689787;

  @UiThread
  public HouseConfigurationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDialogContainer = Utils.findRequiredView(source, R.id.dialog_container, "field 'mDialogContainer'");
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'", CirclePageIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewpager'", NonSwipeableViewPager.class);
    // A required lookup fails with a message naming the handler method if the layout lacks the
    // view.
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "method 'onCloseClick'");
    view2131689625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel and accept share onClick, which tells them apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept, "method 'onClick'");
    view2131689787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogContainer = null;
    target.pagerIndicator = null;
    target.viewpager = null;

    view2131689625.setOnClickListener(null);
    view2131689625 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131689787.setOnClickListener(null);
    view2131689787 = null;

    this.target = null;
  }
}
