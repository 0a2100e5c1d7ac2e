/*
 * Stand-in for MPAndroidChart 2.x's LineChart (the library is not served): a View that keeps the
 * LineData it is given and draws each line's entries as a polyline in the line's colour, with the x
 * labels under the plot, the enabled y axes at its sides and a legend below. Touch gestures
 * (highlight, drag, scale, pinch) are not implemented: their flags are kept and the chart always
 * shows the whole data range.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;
import java.util.Locale;

public class LineChart extends View {

    private static final float TEXT_SIZE_DP = 12f;
    private static final float PADDING_DP = 8f;
    private static final float CIRCLE_RADIUS_DP = 4f;
    private static final int TEXT_COLOR = 0xFF505050;
    private static final int GRID_COLOR = 0xFFD0D0D0;
    private static final int GRID_BACKGROUND_COLOR = 0xFFF0F0F0;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private LineData mData;
    /**
     * Starts empty, so no description is drawn until one is set; the 2.x library starts with the
     * text "Description" and draws it unless it is cleared.
     */
    private String mDescription = "";
    private boolean mDrawGridBackground = true;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mHighlightPerTap = true;
    private boolean mHighlightPerDrag = true;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setTextSize(dp(TEXT_SIZE_DP));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        mData = data;
    }

    public LineData getData() {
        return mData;
    }

    /** Text written at the bottom right of the plot; empty writes nothing. */
    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    /**
     * Scales the view around (x, y). This chart never zooms in, so it already shows the whole range
     * that a zoom out ends at; nothing changes.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no data this stub draws nothing, whereas the library writes its no-data text in the
        // view.
        if (mData == null) {
            return;
        }

        final List<String> xVals = mData.getXVals();
        final List<ILineDataSet> dataSets = mData.getDataSets();

        // Value range of every entry, with the right axis' top space above it.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                final float val = set.getEntryForIndex(i).getVal();
                min = Math.min(min, val);
                max = Math.max(max, val);
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        } else if (min == max) {
            min -= 1f;
            max += 1f;
        }
        // Both axes share this one range, padded only by the right axis' top space; the library
        // computes each axis' range on its own, using that axis' top and bottom space.
        max += (max - min) * mAxisRight.getSpaceTop() / 100f;

        final float padding = dp(PADDING_DP);
        final float textSize = mTextPaint.getTextSize();
        final boolean drawLegend = !dataSets.isEmpty();

        final float left = padding + axisWidth(mAxisLeft, min, max);
        final float right = getWidth() - padding - axisWidth(mAxisRight, min, max);
        final float top = padding + textSize * 0.5f;
        final float bottom = getHeight() - padding
                - (mXAxis.isEnabled() ? textSize + padding : 0)
                - (drawLegend ? textSize + padding : 0);

        if (right <= left || bottom <= top) {
            return;
        }

        final float xStep = (right - left) / Math.max(1, xVals.size() - 1);
        final float yScale = (bottom - top) / (max - min);

        if (mDrawGridBackground) {
            mFillPaint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(left, top, right, bottom, mFillPaint);
        }

        mLinePaint.setStrokeWidth(dp(1f));
        mLinePaint.setColor(GRID_COLOR);

        // y axes: labels on their side, grid lines across the plot
        drawYAxis(canvas, mAxisLeft, min, max, left, right, bottom, yScale, left - padding * 0.5f, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, min, max, left, right, bottom, yScale, right + padding * 0.5f, Paint.Align.LEFT);

        // x axis: as many labels as fit side by side without touching
        if (mXAxis.isEnabled() && !xVals.isEmpty()) {
            float widest = 0f;
            for (String label : xVals) {
                widest = Math.max(widest, mTextPaint.measureText(label != null ? label : ""));
            }
            final int every = Math.max(1, (int) Math.ceil((widest + padding) / xStep));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < xVals.size(); i += every) {
                final float x = left + xStep * i;
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, top, x, bottom, mLinePaint);
                }
                if (xVals.get(i) != null) {
                    canvas.drawText(xVals.get(i), x, bottom + padding + textSize, mTextPaint);
                }
            }
        }

        // lines, then their circles and values
        final float circleRadius = dp(CIRCLE_RADIUS_DP);
        for (ILineDataSet set : dataSets) {
            mPath.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                final Entry entry = set.getEntryForIndex(i);
                final float x = left + xStep * entry.getXIndex();
                final float y = bottom - (entry.getVal() - min) * yScale;
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(mPath, mLinePaint);

            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(mData.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                final Entry entry = set.getEntryForIndex(i);
                final float x = left + xStep * entry.getXIndex();
                final float y = bottom - (entry.getVal() - min) * yScale;
                if (set.isDrawCirclesEnabled()) {
                    mFillPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, circleRadius, mFillPaint);
                    // The hole is always white here, whereas the library uses the data set's hole
                    // colour, which only defaults to white.
                    if (set.isDrawCircleHoleEnabled() && Color.alpha(set.getCircleColor(i)) != 0) {
                        mFillPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, circleRadius * 0.5f, mFillPaint);
                    }
                }
                if (mData.isDrawValuesEnabled()) {
                    canvas.drawText(String.format(Locale.getDefault(), "%.1f", entry.getVal()),
                            x, y - circleRadius - padding * 0.5f, mTextPaint);
                }
            }
            mTextPaint.setTextSize(textSize);
        }

        if (mDescription != null && !mDescription.isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, right - padding, bottom - padding, mTextPaint);
        }

        // legend (Legend.LegendPosition.BELOW_CHART_RIGHT): a colour square and the label of each
        // line, in one row ending at the right edge
        if (drawLegend) {
            float width = 0f;
            for (ILineDataSet set : dataSets) {
                width += textSize + padding * 0.5f + mTextPaint.measureText(label(set)) + padding;
            }
            float x = getWidth() - padding - width;
            final float baseline = getHeight() - padding;
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (ILineDataSet set : dataSets) {
                mFillPaint.setColor(set.getColor());
                canvas.drawRect(x, baseline - textSize * 0.8f, x + textSize * 0.8f, baseline, mFillPaint);
                x += textSize + padding * 0.5f;
                canvas.drawText(label(set), x, baseline, mTextPaint);
                x += mTextPaint.measureText(label(set)) + padding;
            }
        }
    }

    private static String label(ILineDataSet set) {
        return set.getLabel() != null ? set.getLabel() : "";
    }

    /** Room the labels of an enabled axis take beside the plot. */
    private float axisWidth(YAxis axis, float min, float max) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        float widest = 0f;
        for (float value : axis.getLabelValues(min, max)) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getFormattedLabel(value)));
        }
        return widest + dp(PADDING_DP);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float min, float max, float left, float right,
                           float bottom, float yScale, float textX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        mTextPaint.setTextAlign(align);
        for (float value : axis.getLabelValues(min, max)) {
            final float y = bottom - (value - min) * yScale;
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, mLinePaint);
            }
            canvas.drawText(axis.getFormattedLabel(value), textX, y + mTextPaint.getTextSize() * 0.35f, mTextPaint);
        }
    }
}
