/*
 * Extends the drawer binding with BaseActivity's two optional views. They are looked up with
 * findViewById, so a missing id leaves null instead of failing.
 */
package com.evmeza.cool.ui.common;

import android.support.annotation.UiThread;
import android.view.View;

import com.evmeza.cool.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> extends DrawerActivity_ViewBinding<T> {
    @UiThread
    public BaseActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mViewContainer = source.findViewById(R.id.navigation_content_frame);
        target.mProgressView = source.findViewById(R.id.loading_view);
    }

    @Override
    public void unbind() {
        // Keeps target in a local variable so its fields can still be cleared after super.unbind.
        T target = (T) this.target;

        super.unbind();

        target.mViewContainer = null;
        target.mProgressView = null;

    }
}
