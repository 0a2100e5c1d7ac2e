/*
 * Stand-in for MPAndroidChart 2.x's YAxis (the library is not served): the settings of one side axis
 * of LineChart, its label steps and how its labels are written.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.util.Locale;

public class YAxis {

    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;
    private boolean mGranularityEnabled;
    private float mGranularity = 1f;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mSpaceTop = 10f;
    private YAxisValueFormatter mValueFormatter;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /** With granularity on, label steps are whole multiples of the granularity. */
    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /**
     * force true: exactly count labels from the bottom to the top of the axis. false: about count
     * labels, on whole multiples of their step.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    /** Room left above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label values of an axis spanning min to max, bottom first. */
    public float[] getLabelValues(float min, float max) {
        float step = (max - min) / (mLabelCount - 1);
        if (mForceLabels) {
            float[] values = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                values[i] = min + step * i;
            }
            return values;
        }
        if (mGranularityEnabled && mGranularity > 0) {
            step = Math.max(1, (float) Math.ceil(step / mGranularity)) * mGranularity;
        }
        if (step <= 0) {
            return new float[]{min};
        }
        float first = (float) Math.ceil(min / step) * step;
        int count = (int) Math.floor((max - first) / step) + 1;
        float[] values = new float[Math.max(count, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = first + step * i;
        }
        return values;
    }

    public String getFormattedLabel(float value) {
        return mValueFormatter != null
                ? mValueFormatter.getFormattedValue(value, this)
                : String.format(Locale.getDefault(), "%.1f", value);
    }
}
