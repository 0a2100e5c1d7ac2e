/*
 * Draws a week-by-day schedule grid: seven horizontal rows separated by divider lines, a footer
 * scale with 24 hour ticks and labels, rounded bars for time frames, and a dashed vertical line at
 * the current time of day. Measurement sets the row and bar sizes and precomputes the hour tick
 * positions, then rebuilds the cached bar rectangles. setTimeFrames also rebuilds them, using
 * whatever sizes the last measurement left. Drawing and touch handling both read that cached
 * Holder list, so a bar on screen and the area that reacts to a tap on it share one rectangle.
 * Horizontal position is the time of day scaled over the full measured width.
 */
package com.evmeza.cool.ui.widget.graph;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScheduleGraphView extends View {

    /**
     * Number of day rows in the grid; getDayIndex maps each Calendar day to one of them.
     */
    private static final int NUM_CELLS = 7;
    /**
     * Number of hour marks on the footer scale, one per hour from 0 to 23; also the number of hour
     * columns used for the desired width.
     */
    private static final int NUM_ROWS = 24;

    /**
     * Desired width per hour in dp, before zoom; 24 hours at density 2 and zoom 1 give 24 * 120 =
     * 2880 px plus padding.
     */
    private static final float DEFAULT_ROW_WIDTH_DP = 60.0f;
    private static final float DEFAULT_ROW_HEIGHT_DP = 60.0f;

    /**
     * Corner radii as a share of the bar height; onDraw later clamps them to the bar's own width
     * and height.
     */
    private static final float FRAME_ROUND_X_RATIO = 0.1f;
    private static final float FRAME_ROUND_Y_RATIO = 0.1f;
    /**
     * Bar height as a share of the row height; the remaining 40% of each row stays empty above the
     * bar.
     */
    private static final float FRAME_HEIGHT_RATIO = 0.6f;

    private static final float BOTTOM_SCALE_MARGIN_DP = 24.0f;
    private static final float SCALE_TEXT_SIZE_DP = 12.0f;

    private static final float LINES_WIDTH_DP = 1.0f;
    private static final float CURRENT_TIME_LINE_WIDTH_DP = 2.0f;

    public interface OnTimeFrameClickListener {
        void onFrameClicked(TimeFrame frame);
    }

    /**
     * A block of time to show. from and to are offsets in milliseconds from the start of the day,
     * days holds Calendar day-of-week constants with one bar made per entry, and withColor is the
     * fill color.
     */
    public interface TimeFrame {
        long from();

        long to();

        int[] days();

        int withColor();
    }

    /**
     * Milliseconds in one day (86,400,000), the span that maps onto the full view width.
     */
    private static final long DAY_MILLIS = 1000 * 60 * 60 * 24;

    private OnTimeFrameClickListener mListener;

    private float mZoomFactor = 1.0f;

    private List<? extends TimeFrame> mTimeFrames;

    private List<Holder> mFrameHolders;
    private Paint mCellPaint;
    private Paint mDecorPaint;
    private Paint mScalePaint;
    private Paint mCurrentTimePaint;
    private Path mCurrentTimePath;

    private float mBottomFooterMargin;
    private float mFooterTextSize;
    private float mFooterMarkSize;

    private int mWidth;
    private int mHeight;
    private float mCellHeight;
    private float mFrameHeight;
    private float mFrameRoundX;
    private float mFrameRoundY;

    /**
     * X positions of the 24 hour ticks, refreshed only when measureItems sees a new size.
     */
    private final int[] mHoursPositions = new int[NUM_ROWS];

    public ScheduleGraphView(Context context) {
        super(context);
        init(null);
    }

    public ScheduleGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ScheduleGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public ScheduleGraphView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mTimeFrames = new ArrayList<>();

        mFrameHolders = new ArrayList<>();

        float density = getResources().getDisplayMetrics().density;

        mBottomFooterMargin = BOTTOM_SCALE_MARGIN_DP * density;
        mFooterTextSize = SCALE_TEXT_SIZE_DP * density;
        // Tick marks below the scale line are half as long as the label text size.
        mFooterMarkSize = mFooterTextSize * 0.5f;

        mCellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDecorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurrentTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurrentTimePath = new Path();

        mDecorPaint.setColor(0x88999999);
        mScalePaint.setColor(0x88666666);
        mCurrentTimePaint.setColor(0xFF44A0B3);

        float linesWith = LINES_WIDTH_DP * density;

        mDecorPaint.setStrokeWidth(linesWith);
        mScalePaint.setStrokeWidth(linesWith);

        mCurrentTimePaint.setStyle(Paint.Style.STROKE);
        mCurrentTimePaint.setStrokeWidth(CURRENT_TIME_LINE_WIDTH_DP * density);
        // Dash of 30 px on and 15 px off, in raw pixels not scaled by density, starting 5 px into
        // the pattern.
        mCurrentTimePaint.setPathEffect(new DashPathEffect(new float[]{30, 15}, 5));

        mScalePaint.setTextSize(mFooterTextSize);
    }

    /**
     * Zoom scales only the desired width. A layout pass follows, and if the resulting width
     * changes, measureItems rebuilds the tick and bar positions. Zero or negative values throw
     * before any state changes.
     */
    public void setZoom(float zoom) {
        if (zoom <= 0.0f) throw new IllegalArgumentException("Zoom factor must be greater than 0");

        mZoomFactor = zoom;

        requestLayout();
    }

    /**
     * Rebuilds the bars at once from the current row and bar sizes; they are rebuilt again when a
     * new non-zero size is measured.
     */
    public void setTimeFrames(List<? extends TimeFrame> timeFrames) {
        if (mTimeFrames != timeFrames) {
            mTimeFrames = timeFrames;
        }

        populateItems();
        invalidate();
    }

    public void setOnTimeFrameClickListener(OnTimeFrameClickListener listener) {
        mListener = listener;
    }

    public void setFooterColor(int color) {
        mScalePaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        mDecorPaint.setColor(color);
        invalidate();
    }

    public void setCurrentTimeColor(int color) {
        mCurrentTimePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Picks width and height from the specs using the exact, at-most and unspecified rules,
        // then lays out the cached geometry for that size before reporting it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        int desiredWidth = measureWidth();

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

        //Measure Height
        int desiredHeight = measureHeight();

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

        // Has to run before drawing or touch handling, because it sets the sizes and rectangles
        // that both read.
        measureItems(width, height);

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    private int measureWidth() {
        float density = getResources().getDisplayMetrics().density;
        float rowWidth = DEFAULT_ROW_WIDTH_DP * density * mZoomFactor;
        int width = (int) (NUM_ROWS * rowWidth);
        return width + getPaddingLeft() + getPaddingRight();
    }

    private int measureHeight() {
        float density = getResources().getDisplayMetrics().density;
        float cellHeight = DEFAULT_ROW_HEIGHT_DP * density;
        // Seven 60 dp rows plus the footer; at density 2 this is 7 * 120 + 84 = 924 px before
        // padding.
        int height = (int) ((NUM_CELLS * cellHeight) + getFooterSize());
        return height + getPaddingTop() + getPaddingBottom();
    }

    /**
     * Footer height is the gap below the last row plus the tick length plus the label text size:
     * 24 + 6 + 12 = 42 dp.
     */
    public float getFooterSize() {
        return mBottomFooterMargin + mFooterTextSize + mFooterMarkSize;
    }

    private void measureItems(int width, int height) {
        // Skips all work when the size is unchanged, so repeated measure passes do not rebuild the
        // bars.
        if (width != mWidth || height != mHeight) {
            mWidth = width;
            mHeight = height;

            // Row height is the height left after the footer and vertical padding, split over
            // seven rows; a 924 px height at density 2 with no padding gives (924 - 84) / 7 = 120
            // px.
            mCellHeight = (height - getFooterSize() - getPaddingTop() - getPaddingBottom()) / (float)NUM_CELLS;
            // With 120 px rows, bars are 72 px high and their corner radii are 7.2 px.
            mFrameHeight = mCellHeight * FRAME_HEIGHT_RATIO;

            mFrameRoundX = mFrameHeight * FRAME_ROUND_X_RATIO;
            mFrameRoundY = mFrameHeight * FRAME_ROUND_Y_RATIO;

            for (int i = 0; i < NUM_ROWS; i ++) {
                // Each hour i sits at i/24 of the width; with a 2880 px width, hour 6 lands at x =
                // 720.
                mHoursPositions[i] = getDayTimePosition((long) (1000 * 60 * 60 * i));
            }

            // Bar rectangles depend on the width and the row height, so they are rebuilt after
            // those sizes change.
            populateItems();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;

        final int action = event.getAction();

        switch (action) {
            // Returning true for the down event is what lets the view receive the matching up
            // event.
            case MotionEvent.ACTION_DOWN:
                consumed = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            // A tap is resolved on release against the cached bar rectangles in list order; the
            // first hit wins and the loop stops.
            case MotionEvent.ACTION_UP:
                for (Holder holder: mFrameHolders) {
                    Region itemRegion = new Region();

                    itemRegion.set((int)holder.rect.left, (int)holder.rect.top, (int)holder.rect.right, (int)holder.rect.bottom);

                    // Intersects a 2 x 2 px square around the touch point with the bar's
                    // rectangle; op returns true when the result is non-empty, so a touch on the
                    // bar's edge also counts.
                    boolean intersects = itemRegion.op(
                            (int)event.getX() - 1,
                            (int)event.getY() - 1,
                            (int)event.getX() + 1,
                            (int)event.getY() + 1,
                            Region.Op.INTERSECT);

                    if (intersects) {
                        if (mListener != null) mListener.onFrameClicked(holder.frame);
                        // The tap is consumed even when no listener is set; a release outside
                        // every bar returns false.
                        consumed = true;
                        invalidate();
                        break;
                    }
                }

                break;
        }

        return consumed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float lastLinePos = 0;

        for (int i = 0; i < NUM_CELLS; i ++) {
            // Divider lines sit at the bottom of each row, at y = cellHeight * (i + 1), so
            // lastLinePos ends at the bottom of the seventh row.
            lastLinePos = (mCellHeight * i) + mCellHeight;
            canvas.drawLine(0, lastLinePos, mWidth, lastLinePos, mDecorPaint);
        }

        // The scale line sits one footer margin below the last divider; ticks hang below it, and
        // labels use a baseline at the bottom padding edge.
        float textY = lastLinePos + mBottomFooterMargin;

        canvas.drawLine(0, textY, mWidth, textY, mScalePaint);

        for (int i = 0; i < mHoursPositions.length; i ++) {
            float lineY = (textY + mFooterMarkSize);
            canvas.drawLine(mHoursPositions[i], textY, mHoursPositions[i], lineY, mScalePaint);
            // Labels use the paint's default left alignment, so each hour number starts at its
            // tick rather than being centered on it.
            canvas.drawText(getHourString(i), mHoursPositions[i], mHeight - getPaddingBottom(), mScalePaint);
        }

        for (Holder holder: mFrameHolders) {
            // Bars are drawn after the grid so they cover the divider lines. The paint is
            // recolored for each bar, and the radii never exceed the bar's own width or height.
            mCellPaint.setColor(holder.frame.withColor());
            canvas.drawRoundRect(holder.rect,
                    Math.min(holder.rect.width(), mFrameRoundX),
                    Math.min(holder.rect.height(), mFrameRoundY),
                    mCellPaint);
        }

        // The current-time line runs from the top of the view down to the scale line and is drawn
        // last, over every bar.
        canvas.drawPath(getCurrentTimePath(textY), mCurrentTimePaint);
    }

    private void populateItems() {
        // Builds one Holder per frame and per listed day; a frame with three days yields three
        // bars that share the same left and right edges. A null list leaves no bars.
        mFrameHolders.clear();

        if (mTimeFrames != null) {
            for (TimeFrame frame: mTimeFrames) {
                int left = getDayTimePosition(frame.from());
                int right = getDayTimePosition(frame.to());

                for (int top: getFrameVerticalPositions(frame)) {
                    // The bottom edge is truncated to whole pixels, matching the integer left,
                    // right and top values.
                    Holder holder = new Holder(frame, new RectF(left, top, right, (int)(top + mFrameHeight)));

                    mFrameHolders.add(holder);
                }
            }
        }
    }

    private int[] getFrameVerticalPositions(TimeFrame frame) {
        int[] days = frame.days();

        int[] positions = new int[days.length];

        for (int i = 0; i < days.length; i ++) {
            // Bars sit at the bottom of their row, right on that row's divider line. With 120 px
            // rows and 72 px bars, day index 2 gives top 2 * 120 + 48 = 288 and bottom 360, the
            // third divider.
            positions[i] = (int)((getDayIndex(days[i]) * mCellHeight) + (mCellHeight - mFrameHeight));
        }

        return positions;
    }

    private Path getCurrentTimePath(float footerLine) {
        int currentTimePos = getCurrentTimePosition();

        // Reuses one Path on every draw; reset clears the previous line before the new one is
        // traced.
        mCurrentTimePath.reset();
        mCurrentTimePath.moveTo(currentTimePos, 0);
        mCurrentTimePath.lineTo(currentTimePos, footerLine);

        return mCurrentTimePath;
    }

    public int getCurrentTimePosition() {
        // Only the hour and minute are used, so the line moves in one-minute steps; 13:30 gives
        // 48,600,000 ms, which on a 2880 px width is x = 1620.
        Calendar cal = Calendar.getInstance();

        long currentTime = cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000;
        currentTime += cal.get(Calendar.MINUTE) * 60 * 1000;

        return getDayTimePosition(currentTime);
    }

    public int getDayTimePosition(long time) {
        // mWidth * time is computed as a long before the float division; the result is measured
        // from x = 0 of the view.
        return (int)(mWidth * time / (float)DAY_MILLIS);
    }

    /**
     * Converts a Calendar day constant to a row index counted from the locale's first day of the
     * week, wrapping with (index + 7) % 7. With Monday (2) first, Sunday (1) gives (1 - 2 + 7) % 7
     * = 6 and Wednesday (4) gives 2.
     */
    public static int getDayIndex(int calendarDay) {
        Calendar cal = Calendar.getInstance();

        int firstDayWeek = cal.getFirstDayOfWeek();

        if (calendarDay == firstDayWeek) {
            return 0;
        } else {
            int index = 1 - firstDayWeek + calendarDay - 1;

            return (index + 7) % 7;
        }
    }

    private String getHourString(int hour) {
        return String.valueOf(hour);
    }

    /**
     * Pairs a frame with one of its bar rectangles; a frame appears in as many holders as it has
     * days.
     */
    private class Holder {

        TimeFrame frame;
        RectF rect;

        public Holder(TimeFrame frame, RectF rect) {
            this.frame = frame;
            this.rect = rect;
        }
    }
}
