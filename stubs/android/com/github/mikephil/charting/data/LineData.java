/*
 * Stand-in for MPAndroidChart 2.x's LineData (the library is not served): the x labels of a line
 * chart and its lines. Entry x indexes point into the labels.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<String> mXVals;
    private final List<ILineDataSet> mDataSets;

    private float mValueTextSize = 9f;
    private boolean mDrawValues = true;

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
        mDataSets = dataSets != null ? dataSets : new ArrayList<ILineDataSet>();
    }

    /** In dp: the size of the value printed over each point. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
