/*
 * Binds the language layout to a LanguageFragment. It looks up the required combo box and start
 * button, and routes start clicks to onStartClick through a listener that drops rapid repeat
 * clicks. unbind clears these references and the listener, and may run only once.
 */
package com.evmeza.cool.ui.auth.language;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.ComboBox;

public class LanguageFragment_ViewBinding<T extends LanguageFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the start button so unbind can remove its click listener.
   */
  private View view2131689805;

  @UiThread
  public LanguageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLanguagesComboBox = Utils.findRequiredViewAsType(source, R.id.fragment_language_combobox, "field 'mLanguagesComboBox'", ComboBox.class);
    view = Utils.findRequiredView(source, R.id.fragment_language_start_button, "method 'onStartClick'");
    view2131689805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLanguagesComboBox = null;

    view2131689805.setOnClickListener(null);
    view2131689805 = null;

    this.target = null;
  }
}
