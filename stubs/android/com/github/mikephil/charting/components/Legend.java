/*
 * Stand-in for MPAndroidChart 2.x's Legend (the library is not served): where LineChart lists the
 * label and colour of each line.
 */
package com.github.mikephil.charting.components;

public class Legend {

    /** The stand-in chart draws the legend in one row under the plot, aligned to the right. */
    public enum LegendPosition {
        BELOW_CHART_RIGHT
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_RIGHT;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }
}
