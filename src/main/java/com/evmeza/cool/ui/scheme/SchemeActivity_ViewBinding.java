/*
 * Extends the base activity binding with the scroll view lookup, and on unbind clears that field
 * after the base class's own unbind.
 */
package com.evmeza.cool.ui.scheme;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity_ViewBinding;

public class SchemeActivity_ViewBinding<T extends SchemeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SchemeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_scheme_scrollview, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the field can still be nulled through this local
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mScrollView = null;
  }
}
