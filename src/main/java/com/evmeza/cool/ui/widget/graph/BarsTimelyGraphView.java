/*
 * Plots one bar per day of a month or per month of a year on a fixed 0 to 24 hour scale in
 * milliseconds. Each bar's height is the sum of the values of all points that share its day or
 * month. setMode and setPoints store the input and, when the row count can change, force a layout
 * pass. onMeasure picks a size, measureItems derives row widths and Y label positions from it, and
 * populateItems turns points into bar rectangles. onDraw only paints these cached positions.
 */
package com.evmeza.cool.ui.widget.graph;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.IntDef;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BarsTimelyGraphView extends View {

    public static final int MONTHLY = 0;
    public static final int YEARLY = 1;
    // Named after what one bar stands for: a day of the month, or a month of the year.
    public static final int DAYS = MONTHLY;
    public static final int MONTHS = YEARLY;

    private static final float DEFAULT_ROW_WIDTH_DP = 24f;
    private static final float DEFAULT_ROW_HEIGHT_DP = 60f;
    private static final float SCALE_TEXT_SIZE_DP = 12f;
    private static final float SCALE_PADDING_DP = 12f;

    private static final float BAR_WIDTH_RATIO = 0.55f;
    private static final float BAR_CORNER_RATIO = 0.25f;

    /**
     * Ticks in milliseconds at 0, 5, 10, 15, 20 and 24 hours; the last, 86,400,000, is the top of
     * the graph. The int products stay below Integer.MAX_VALUE before widening to long.
     */
    private static final long[] SCALE_Y_MARKS = new long[]{0, 60* 60 * 1000 * 5, 60* 60 * 1000 * 10, 60* 60 * 1000 * 15, 60* 60 * 1000 * 20, 60* 60 * 1000 * 24};
    /**
     * Parallel to SCALE_Y_MARKS; the 0 and 24h ticks have empty labels.
     */
    private static final String[] SCALE_Y_LABELS = new String[]{"", "5h", "10h", "15h", "20h", ""};
    private static final long MAX_Y_VALUE = SCALE_Y_MARKS[SCALE_Y_MARKS.length - 1];

    // Measures
    private int mWidth;
    private int mHeight;
    private float mRowWidth;
    private float mBarWidth;
    private float mBarCorner;
    private float mScaleSize;
    private float mScaleTextSize;
    private float mScalePadding;
    private final int[] mScaleYMarksPositions = new int[SCALE_Y_MARKS.length];

    // Drawing
    private Paint mScalePaint;
    private Paint mBarPaint;

    // Helpers
    private Paint mTextMeasurizatorPaint;
    /**
     * Makes measureItems recompute after a mode or month change even when the size has not
     * changed; measureItems clears it again.
     */
    private boolean mForceMeasurement;
    /**
     * Keyed by day or month; points with the same key share one Holder.
     */
    private Map<Long, Holder> mHolders;
    private List<? extends GraphPoint> mPoints;
    private int mMode = MONTHLY;
    /**
     * Zero-based Calendar.MONTH whose length sets the rows in MONTHLY mode; it starts at the
     * current month.
     */
    private int mDateIndex;

    public BarsTimelyGraphView(Context context) {
        super(context);
        mDateIndex = Calendar.getInstance().get(Calendar.MONTH);
        init(null);
    }

    public BarsTimelyGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDateIndex = Calendar.getInstance().get(Calendar.MONTH);
        init(attrs);
    }

    public BarsTimelyGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDateIndex = Calendar.getInstance().get(Calendar.MONTH);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BarsTimelyGraphView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        mDateIndex = Calendar.getInstance().get(Calendar.MONTH);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mPoints = new ArrayList<>();
        mHolders = new HashMap<>();

        final float density = getResources().getDisplayMetrics().density;

        mScaleTextSize = SCALE_TEXT_SIZE_DP * density;
        mScalePadding = density * SCALE_PADDING_DP;

        // Set up text paint for get sizes
        mTextMeasurizatorPaint = new TextPaint();
        mTextMeasurizatorPaint.setTextSize(mScaleTextSize);
        // The width of "20h" sets the Y label column; see getScaleSize.
        mScaleSize = measureText("20h");

        // Bars values paint
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Scale values paint
        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Init paints
        mBarPaint.setColor(0xFF01BCFD);
        mScalePaint.setColor(0xFFA1A1A1);
        mScalePaint.setTextSize(mScaleTextSize);
    }

    /**
     * The row count depends on the mode, so this forces a relayout that rebuilds the measures and
     * bars.
     */
    public void setMode(@Mode int mode) {
        if (mMode != mode) {
            this.mMode = mode;
            mForceMeasurement = true;
            requestLayout();
        }
    }

    /**
     * A new month can change the row count, so it goes through requestLayout, onMeasure and
     * measureItems, which repopulate the bars. Otherwise the bars are rebuilt at once with the
     * current measures. Points set before the first measure are repopulated when onMeasure first
     * sees a nonzero size, since mWidth and mHeight start at 0.
     */
    public void setPoints(List<? extends GraphPoint> points, int month) {
        if (mPoints != points) {
            mPoints = points;
        }

        if (mDateIndex != month) {
            mDateIndex = month;
            mForceMeasurement = true;
            requestLayout();
        } else {
            populateItems();
            invalidate();
        }
    }

    private int getNumRows() {
        int numRows;
        switch (mMode) {
            case YEARLY:
                numRows = 12;
                break;
            case MONTHLY:
            default:
                // Uses the current year: index 1 gives 28 rows, or 29 in a leap year.
                final Calendar calendar = Calendar.getInstance();
                // Avoid rolling over into the next month on days missing from the target month
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, mDateIndex);
                numRows = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
        }
        return numRows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int desiredWidth = measureWidth();
        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        final int desiredHeight = measureHeight();

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        measureItems(width, height);
        setMeasuredDimension(width, height);
    }

    private int measureWidth() {
        final float density = getResources().getDisplayMetrics().density;
        final float rowWidth = DEFAULT_ROW_WIDTH_DP * density;
        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // At density 2 with 31 rows: 48 * 31 = 1488 px of rows, plus padding and the Y label
        // column.
        return (int) (rowWidth * getNumRows() + horizontalPadding + getScaleSize());
    }

    private int measureHeight() {
        final float density = getResources().getDisplayMetrics().density;
        final float rowHeight = DEFAULT_ROW_HEIGHT_DP * density;
        final int verticalPadding = getPaddingTop() + getPaddingBottom();
        // Six 60dp rows, one per Y mark, plus the footer; at density 2 that is 720 + 24 + 48 = 792
        // px before padding.
        return (int) (rowHeight * SCALE_Y_MARKS.length + getFooterSize() + verticalPadding);
    }

    private float measureText(String text) {
        return mTextMeasurizatorPaint.measureText(text);
    }

    /**
     * Footer for the X labels: text size plus padding above and below, 24 + 48 = 72 px at density
     * 2.
     */
    private float getFooterSize() {
        return mScaleTextSize + (mScalePadding * 2);
    }

    private float getScaleSize() {
        return mScaleSize + (mScalePadding * 2);
    }

    private void measureItems(int width, int height) {
        if (width == mWidth && height == mHeight && !mForceMeasurement) return;

        this.mForceMeasurement = false;

        mWidth = width;
        mHeight = height;

        final float totalGraphWidth = width - getScaleSize() - getPaddingLeft() - getPaddingRight();
        // Rows split the width left after the Y label column and padding; bars take 55% of a row
        // and their corner radius 25%.
        mRowWidth = (totalGraphWidth / getNumRows());
        mBarCorner = mRowWidth * BAR_CORNER_RATIO;
        mBarWidth = mRowWidth * BAR_WIDTH_RATIO;

        // Calculate Y scale value coordinators
        final float yOffset = mScaleTextSize * 0.5f;
        // Adding half the text size drops each baseline below its tick, so the label sits about
        // centred on it.
        for (int i = 0; i < mScaleYMarksPositions.length; i++) {
            mScaleYMarksPositions[i] = (int) (getYPositionFromValue(SCALE_Y_MARKS[i]) + yOffset);
        }

        populateItems();
    }

    /**
     * 0 maps to graphHeight and 24h maps to y 0; a graph height of 720 and 5h give 720 - 150 =
     * 570. Values above 24h go negative, and populateItems clamps them to 0.
     */
    private int getYPositionFromValue(long value) {
        final float graphHeight = mHeight - getPaddingTop() - getPaddingBottom() - getFooterSize();
        return (int) (graphHeight - (value * graphHeight / (float) MAX_Y_VALUE));
    }

    /**
     * Row start plus an offset that centres the label text in the row; a row width of 48 and a 20
     * px label add 24 - 10 = 14.
     */
    private int getXPositionFromIndex(int day) {
        int xPos;
        switch (mMode) {
            case YEARLY:
                xPos = getXPositionFromTime(day);
                break;
            case MONTHLY:
            default:
                xPos = getXPositionFromTime(day);
                break;
        }
        // Center label
        xPos += (mRowWidth * 0.5f) - (measureText(getXLabelFromIndex(day)) * 0.5f);
        return xPos;
    }

    /**
     * Left edge of zero-based row time: left padding and the Y label column, then time row widths.
     */
    private int getXPositionFromTime(long time) {
        final float graphedWidth = mWidth - getPaddingLeft() - getPaddingRight() - getScaleSize();
        return (int) ((graphedWidth * time / (float) (getNumRows())) + getScaleSize() + getPaddingLeft());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw scale Y
        for (int i = 0; i < mScaleYMarksPositions.length; i++) {
            canvas.drawText(getYLabelFromIndex(i), getPaddingLeft() + mScalePadding, mScaleYMarksPositions[i], mScalePaint);
        }

        // Draw scale X
        for (int i = 0; i < getNumRows(); i++) {
            // All X labels share one baseline, one scale padding above the bottom padding.
            canvas.drawText(getXLabelFromIndex(i), getXPositionFromIndex(i), mHeight - getPaddingBottom() - mScalePadding, mScalePaint);
        }

        // Draw bars
        for (Holder holder : mHolders.values()) {
            // Radii are capped by the bar's own width and height, so a bar lower than mBarCorner
            // gets smaller rounding.
            canvas.drawRoundRect(
                    holder.rect,
                    Math.min(holder.rect.width(), mBarCorner),
                    Math.min(holder.rect.height(), mBarCorner),
                    mBarPaint);
        }
    }

    private void populateItems() {
        mHolders.clear();

        if (mPoints == null) {
            return;
        }

        // All bars rise from the y of value 0.
        float bottom = getYPositionFromValue(0);
        for (GraphPoint point : mPoints) {
            long time;
            switch (mMode) {
                case YEARLY:
                    time = point.month();
                    break;
                case MONTHLY:
                default:
                    time = point.day();
                    break;
            }

            // Centres the bar in its row: a row of 48 and a bar of 26.4 give left = row start + 24
            // - 13.2, truncated to int.
            int left = (int) ((getXPositionFromTime(time) + (mRowWidth * 0.5f)) - mBarWidth * 0.5f);
            int right = (int) (left + mBarWidth);

            // A repeated key stacks values: two 3h points on one day move that bar's top to the 6h
            // position, while left and right stay those of the first point.
            Holder holder = mHolders.get(time);
            if (holder != null){
                holder.addValue(point);
                holder.rect.top = getYPositionFromValue(holder.accumulativeValue);
            } else {
                int top = getYPositionFromValue(point.value());
                holder = new Holder(point, new RectF(left, top, right, bottom));
            }

            // Prevent tops out the view
            holder.rect.top = Math.max(holder.rect.top, 0);

            mHolders.put(time, holder);
        }
    }

    private String getYLabelFromIndex(int i) {
         return SCALE_Y_LABELS[i];
    }

    /**
     * The index is zero-based in both modes. YEARLY treats it as a Calendar month and shows the
     * default locale's short name. MONTHLY shows index + 1, so a point whose day() is 0 sits under
     * label "1".
     */
    private String getXLabelFromIndex(int dayOfMonth) {
        String xLabel;
        switch (mMode){
            case YEARLY:
                final Calendar calendar = Calendar.getInstance();
                // Avoid rolling over into the next month on days missing from the target month
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, dayOfMonth);
                xLabel = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
                break;
            case MONTHLY:
            default:
                xLabel = String.valueOf(dayOfMonth + 1);
                break;
        }
        return xLabel;
    }

    /**
     * One bar: the first point of its key, its rectangle, and the running total of all values for
     * that key.
     */
    private class Holder {
        GraphPoint point;
        RectF rect;

        // Accumulative values
        long accumulativeValue;

        public Holder(GraphPoint point, RectF rect) {
            this.point = point;
            this.rect = rect;

            this.accumulativeValue = point.value();
        }

        public void addValue(GraphPoint point){
            this.accumulativeValue += point.value();
        }
    }

    /**
     * day() or month(), depending on the mode, is used as a zero-based row index and map key;
     * value() is in the Y scale's unit, milliseconds.
     */
    public interface GraphPoint {
        long day();
        long month();
        long value();
    }

    /**
     * Source-only IntDef that lets lint check the values passed to setMode.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MONTHLY, YEARLY})
    public @interface Mode {

    }
}
