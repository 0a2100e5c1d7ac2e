/*
 * Stand-in for MPAndroidChart 2.x's LineDataSet (the library is not served): the entries of one line
 * with its label, colour, width and point circles. The stand-in chart joins the entries with
 * straight segments: the cubic settings and the fill colour are kept but not drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final List<Entry> mEntries;
    private final String mLabel;

    private int mColor = Color.BLACK;
    private int mFillColor = Color.BLACK;
    private float mLineWidth = 1f;
    private boolean mDrawCubic;
    private float mCubicIntensity = 0.2f;
    private List<Integer> mCircleColors = new ArrayList<>();
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<Entry>();
        mLabel = label;
    }

    public void setDrawCubic(boolean enabled) {
        mDrawCubic = enabled;
    }

    public void setCubicIntensity(float intensity) {
        mCubicIntensity = intensity;
    }

    /** One colour per entry, repeated when the list is shorter; empty means the line colour. */
    public void setCircleColors(List<Integer> colors) {
        mCircleColors = colors != null ? colors : new ArrayList<Integer>();
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    @Override
    public int getCircleColor(int index) {
        return mCircleColors.isEmpty() ? mColor : mCircleColors.get(index % mCircleColors.size());
    }
}
