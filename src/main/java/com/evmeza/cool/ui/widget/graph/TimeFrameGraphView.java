/*
 * Draws a one-row timeline card: a title with two value strings at the top, a strip of rounded
 * bars for time frames, and a divider line along the bottom. In weekly mode seven gray sections
 * are laid out under the bars; in daily mode there are none. Measurement sets the row sizes, then
 * builds the section and bar rectangles that onDraw only reads, and setMode forces that rebuild
 * even when the size stays the same. Bar x positions come from Utils and are scaled over a day or
 * a week of milliseconds across the width between the paddings.
 */
package com.evmeza.cool.ui.widget.graph;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.evmeza.cool.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeFrameGraphView extends View {

    private static final long DAY_MILLIS = 1000 * 60 * 60 * 24;
    /**
     * 604,800,000 ms, which still fits in int range for this constant expression.
     */
    private static final long WEEK_MILLIS = 1000 * 60 * 60 * 24 * 7;


    /**
     * Desired width per column: 24 columns in daily mode and 7 in weekly mode.
     */
    private static final float DEFAULT_ROW_WIDTH_DP = 96.0f;
    private static final float DEFAULT_ROW_HEIGHT_DP = 32.0f;

    private static final float ROW_CORNER_RATIO = 0.1f;
    private static final float DIVIDER_LINE_SIZE_DP = 1.0f;
    private static final float TITLE_MARGIN_DP = 16.0f;
    /**
     * Treated as dp: init multiplies it by density.
     */
    private static final float TITLE_TEXT_SIZE = 15.0f;

    /**
     * Marks int parameters that take DAILY or WEEKLY; the MODE_ constants hold the same two
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {}
    public static final int DAILY = 0;
    public static final int WEEKLY = 1;
    public static final int MODE_DAILY = DAILY;
    public static final int MODE_WEEKLY = WEEKLY;

    /**
     * from and to are passed to Utils for positioning; this view never reads value.
     */
    public interface TimeFrame {
        long from();

        long to();

        long value();
    }

    private Paint mWeeklyFramePaint;
    private Paint mRowPaint;
    private Paint mDividerPaint;
    private TextPaint mTitlePaint;
    /**
     * A separate paint with the title's text size, used only to measure the two value strings so
     * they can be right-aligned.
     */
    private TextPaint mTextMeasurizatorPaint;

    private float mDividerLineSize;

    private float mTitleMarginSize;
    private float mTitleTextSize;

    private String mTitle = "";
    private String mTimeConsumption = "";
    private String mPowerConsumption = "";

    private int mBgColor;

    private int mWidth;
    private int mHeight;
    private float mRowWidth;
    private float mRowHeight;
    private float mRowCorner;

    private int mMode = DAILY;

    /**
     * Set by setMode so that the next measure rebuilds the geometry even if width and height did
     * not change.
     */
    private boolean mForceMeasurement;

    private List<? extends TimeFrame> mFrames;
    private List<RectF> mFrameRects;
    private List<RectF> mWeeklyRects;

    public TimeFrameGraphView(Context context) {
        super(context);
        init(null);
    }

    public TimeFrameGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TimeFrameGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public TimeFrameGraphView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mFrames = new ArrayList<>();
        mFrameRects = new ArrayList<>();
        mWeeklyRects = new ArrayList<>();

        float density = getResources().getDisplayMetrics().density;

        mDividerLineSize = DIVIDER_LINE_SIZE_DP * density;

        mTitleTextSize = TITLE_TEXT_SIZE * density;
        mTitleMarginSize = TITLE_MARGIN_DP * density;

        mWeeklyFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mRowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTextSize(mTitleTextSize);

        mTextMeasurizatorPaint = new TextPaint();
        mTextMeasurizatorPaint.setTextSize(mTitleTextSize);

        mWeeklyFramePaint.setColor(0xFFD9D9D9);
        mRowPaint.setColor(0xFF01BCFD);
        mDividerPaint.setColor(0xFFB9B9B9);

        mTitlePaint.setColor(Color.BLACK);

        mBgColor = Color.TRANSPARENT;
    }

    public void setMode(@Mode int mode) {
        // A mode change alters both the desired width and the column scaling, so it requests a new
        // layout; setting the current mode again does nothing.
        if (mMode != mode) {
            mMode = mode;
            mForceMeasurement = true;
            requestLayout();
        }
    }

    public void setInfo(String title, String timeValue, String powerValue) {
        // The texts only affect drawing, so no new layout is requested.
        mTitle = title;
        mTimeConsumption = timeValue;
        mPowerConsumption = powerValue;

        invalidate();
    }

    public void setColors(int titleTextColor, int bgColor) {
        mTitlePaint.setColor(titleTextColor);
        mBgColor = bgColor;

        invalidate();
    }

    /**
     * Every frame is drawn in this one color, and the bar rectangles are rebuilt from the current
     * sizes at once.
     */
    public void setFrames(List<? extends TimeFrame> frames, int color) {
        if (mFrames != frames) {
            mFrames = frames;
        }

        mRowPaint.setColor(color);

        populateItems();
        invalidate();
    }

    private int getNumRows() {
        int rows;

        // Any unknown mode falls through default into DAILY and counts as 24 columns.
        switch (mMode) {
            default:
            case DAILY:
                rows = 24;
                break;
            case WEEKLY:
                rows = 7;
                break;
        }

        return rows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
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

        // Has to run before drawing, because it sets the sizes and rectangles that onDraw reads.
        measureItems(width, height);

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    private int measureWidth() {
        float density = getResources().getDisplayMetrics().density;
        float rowWidth = DEFAULT_ROW_WIDTH_DP * density;
        // At density 2, daily mode gives 24 * 192 = 4608 px and weekly mode gives 7 * 192 = 1344
        // px, plus padding.
        int width = (int) (getNumRows() * rowWidth);
        return width + getPaddingLeft() + getPaddingRight();
    }

    private int measureHeight() {
        float density = getResources().getDisplayMetrics().density;
        float cellHeight = DEFAULT_ROW_HEIGHT_DP * density;

        // The title band is the text size plus one margin above and one below: 15 + 2 * 16 = 47
        // dp.
        float titleHeight = (mTitleTextSize + (mTitleMarginSize * 2));

        // The desired height is the divider plus one 32 dp row plus the title band, 80 dp in all,
        // or 160 px at density 2 before padding.
        int height = (int) (mDividerLineSize + cellHeight + titleHeight);
        return height + getPaddingTop() + getPaddingBottom();
    }

    private void measureItems(int width, int height) {
        // Rebuilds only on a size change or when setMode asked for it; the flag is cleared first.
        if (width != mWidth || height != mHeight || mForceMeasurement) {
            mForceMeasurement = false;

            mWidth = width;
            mHeight = height;

            mRowWidth = (width - getPaddingLeft() - getPaddingRight()) / getNumRows();
            // Row height is everything below the title band, dividers included; in the density 2
            // example that is 160 - 94 = 66 px.
            mRowHeight = height - (mTitleMarginSize * 2 + mTitleTextSize);
            mRowCorner = mRowHeight * ROW_CORNER_RATIO;

            measureWeeklyFrames();
            populateItems();
        }
    }

    private void measureWeeklyFrames() {
        mWeeklyRects.clear();

        //Generate week frames
        if (mMode == WEEKLY) {
            float density = getResources().getDisplayMetrics().density;
            float sectionInset = 2 * density;
            // Same vertical span as the bars: the bottom sits two divider widths above the view
            // bottom (160 - 4 = 156 px), and the top is one row height higher, at 90.
            float top = mHeight - mRowHeight - (mDividerLineSize * 2);
            float bottom = top + mRowHeight;
            // Seven equal sections across the padded width, each inset 2 dp on both sides; with
            // 700 px at density 2, section 0 spans 4 to 96.
            float sectionSize = (mWidth - getPaddingLeft() - getPaddingRight()) / 7f;

            for (int i = 0; i < 7; i ++) {
                float left = getPaddingLeft() + (sectionSize * i);
                float right = left + sectionSize;

                left += sectionInset;
                right -= sectionInset;

                mWeeklyRects.add(new RectF(left, top, right, bottom));
            }
        }
    }

    private void populateItems() {
        mFrameRects.clear();

        if (mFrames != null) {
            // All bars share one vertical span, and only left and right vary with each frame's
            // times.
            float top = mHeight - mRowHeight - (mDividerLineSize * 2);
            float bottom = top + mRowHeight;

            for (TimeFrame point : mFrames) {
                int left = getXPositionFromTime(point.from());
                int right = getXPositionFromTime(point.to());

                mFrameRects.add(new RectF(left, top, right, bottom));
            }
        }
    }

    /**
     * Maps a time to x as the offset within the day or week from Utils, taken as a share of
     * DAY_MILLIS or WEEK_MILLIS across the width between the paddings. In daily mode, an offset of
     * 6 h on a 960 px padded width lands 240 px after the left padding.
     */
    private int getXPositionFromTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.getTimeInMillis();
        long targetTime = 0;
        long total = 0;

        switch (mMode) {
            case DAILY:
                targetTime = Utils.getDayTime(time);
                total = DAY_MILLIS;
                break;
            case WEEKLY:
                targetTime = Utils.getWeekTime(time);
                total = WEEK_MILLIS;
                break;
        }

        float availableWidth = (mWidth - getPaddingLeft() - getPaddingRight());

        return (int)(getPaddingLeft() + targetTime * availableWidth / total);
    }

    private float measureText(String text) {
        return mTextMeasurizatorPaint.measureText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Draw background
        canvas.drawColor(mBgColor);

        //Draw texts
        float textY = mTitleMarginSize + mTitleTextSize;
        // Right-aligns the power value one margin from the right edge and puts the time value one
        // margin to its left; the title starts one margin from the left, and all three share the
        // baseline at margin + text size.
        float powerTextStart = mWidth - mTitleMarginSize - measureText(mPowerConsumption);
        float timeTextStart = powerTextStart - mTitleMarginSize - measureText(mTimeConsumption);

        canvas.drawText(mTitle, mTitleMarginSize, textY, mTitlePaint);
        canvas.drawText(mTimeConsumption, timeTextStart, textY, mTitlePaint);
        canvas.drawText(mPowerConsumption, powerTextStart, textY, mTitlePaint);

        //Draw bottom division line
        float lineY = mHeight - mDividerLineSize;

        // The divider is drawn at mHeight - dividerSize, just below the bars, which end two
        // divider widths above the view bottom.
        canvas.drawLine(0, lineY, mWidth, lineY, mDividerPaint);

        //Draw partitions
        for (int i = 0, count = mWeeklyRects.size(); i < count; i ++) {
            // Weekly sections are drawn before the bars, so the bars appear on top of them.
            RectF rect = mWeeklyRects.get(i);
            canvas.drawRoundRect(rect, Math.min(rect.width(), mRowCorner),
                    Math.min(rect.height(), mRowCorner), mWeeklyFramePaint);
        }

        //Draw frames
        for (int i = 0, count = mFrameRects.size(); i < count; i ++) {
            RectF rect = mFrameRects.get(i);
            // Corner radii are clamped to the rectangle's own size, so a narrow bar's radius never
            // exceeds its width.
            canvas.drawRoundRect(rect, Math.min(rect.width(), mRowCorner),
                    Math.min(rect.height(), mRowCorner), mRowPaint);
        }
    }
}
