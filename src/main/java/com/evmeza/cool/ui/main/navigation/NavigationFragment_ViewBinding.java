/*
 * Ties NavigationFragment to its layout. The constructor finds the list, stores it in the
 * fragment, and gives the close and logout buttons debouncing listeners that call onCloseClick and
 * onLogoutClick. unbind undoes all of this and can run only once.
 */
package com.evmeza.cool.ui.main.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class NavigationFragment_ViewBinding<T extends NavigationFragment> implements Unbinder {
  protected T target;

  private View view2131689811;

  private View view2131689813;

  @UiThread
  public NavigationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookup fails when the id is absent from source, and the quoted text names the
    // field in that error.
    target.mNavigationList = Utils.findRequiredViewAsType(source, R.id.navigation_list, "field 'mNavigationList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navigation_close_button, "method 'onCloseClick'");
    // The button is kept so unbind can detach its listener later.
    view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_navigation_logout_button, "method 'onLogoutClick'");
    view2131689813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavigationList = null;

    // Removing the listeners drops the views' references back to the fragment.
    view2131689811.setOnClickListener(null);
    view2131689811 = null;
    view2131689813.setOnClickListener(null);
    view2131689813 = null;

    this.target = null;
  }
}
