/*
 * Picks between the pre-16 and API 16+ view methods, by the running Android API level, to set a
 * background drawable and to remove a global layout listener. Each public method compares SDK_INT
 * with JELLY_BEAN and forwards to a nested holder class, so the newer calls sit only in code
 * reached on API 16 or later.
 */
package com.evmeza.cool.utils;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class CustomViewCompat {

    /**
     * Version-safe method for setting the background of views.
     * @param view
     * @param background
     */
    public static void setBackground(View view, Drawable background) {
        // API 16 and above use View.setBackground, and older levels fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            SDK16.setBackground(view, background);
        } else {
            SDK.setBackground(view, background);
        }
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            SDK16.removeOnGlobalLayoutListener(view, listener);
        } else {
            SDK.removeOnGlobalLayoutListener(view, listener);
        }
    }

    static class SDK {
        static void setBackground(View view, Drawable background) {
            view.setBackgroundDrawable(background);
        }

        static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * TargetApi lets lint accept the API 16 calls here, since callers reach them only after the
     * SDK_INT check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static class SDK16 {
        static void setBackground(View view, Drawable background) {
            view.setBackground(background);
        }

        static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

}
