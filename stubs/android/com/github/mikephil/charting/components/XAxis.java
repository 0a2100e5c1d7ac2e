/*
 * Stand-in for MPAndroidChart 2.x's XAxis (the library is not served): whether LineChart prints the
 * x labels under the plot and draws a vertical grid line at each.
 */
package com.github.mikephil.charting.components;

public class XAxis {

    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;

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
}
