/*
 * Stand-in for MPAndroidChart 2.x's YAxisValueFormatter (the library is not served): turns a value
 * of a y axis into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}
