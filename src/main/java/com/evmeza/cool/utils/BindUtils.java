package com.evmeza.cool.utils;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife actions shared by the screens, to be used with ButterKnife.apply on bound views.
 */
public final class BindUtils {

    /**
     * Shows every view it is applied to.
     */
    public static final ButterKnife.Action<View> VISIBLE = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            view.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Hides every view it is applied to, without keeping its space.
     */
    public static final ButterKnife.Action<View> GONE = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            view.setVisibility(View.GONE);
        }
    };

    private BindUtils() {
    }
}
