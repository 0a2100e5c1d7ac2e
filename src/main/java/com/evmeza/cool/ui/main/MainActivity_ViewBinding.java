/*
 * Binds the menu button's click to MainActivity.onMenuClick through a debouncing listener after
 * the base class's bindings are set up. It keeps the view so that unbind can detach the listener
 * again.
 */
package com.evmeza.cool.ui.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131689617;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.activity_main_menu_button, "method 'onMenuClick'");
    view2131689617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Removing the listener and the reference lets the activity be released once it is unbound.
    view2131689617.setOnClickListener(null);
    view2131689617 = null;
  }
}
