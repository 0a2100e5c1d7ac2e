/*
 * Stand-in for MPAndroidChart 2.x's ColorTemplate (the library is not served): the chart colours
 * that callers ask for by name.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** The light holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(0x33, 0xB5, 0xE5);
    }
}
