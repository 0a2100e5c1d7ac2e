/*
 * Draws a horizontal strip of curved buttons, one per value in mOptions with 0 shown as "OFF", and
 * overlays rounded label boxes for a list of Mark objects placed by their distance. onMeasure
 * picks a size and calls measureItems, which builds every Item path and then populateItems, which
 * lays out one MarkHolder per mark; onDraw only paints these precomputed objects, so any geometry
 * change has to go through those two methods. A tap selects the button whose path holds the touch
 * point, stores its value in mSelectedItemValue and passes it to the OnItemSelected listener, with
 * -1 meaning no selection. setMarks lays labels out at once, and measureItems lays them out again
 * on each size change.
 */
package com.evmeza.cool.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.evmeza.cool.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A view to display the available ranges of a geolocatizable service and
 * provide a selector.
 */
public class GeolocationSelectorView extends View {

    /**
     * Used by measureHeight: above and below the text, the view adds 0.85 of one button's width
     * each.
     */
    private static final float V_PADDING_RATIO = 0.85f;
    private static final int TEXT_SIZE_DP = 12;
    private static final int OVERFLOW_MARK_TEXT_SIZE_DP = 8;
    private static final int STROKE_SIZE_DP = 1;
    private static final int H_PADDING_DP = 24;
    /**
     * Left inset as a fraction of view width (see getMinLeft); the first button is widened by this
     * inset so that the button edges still meet.
     */
    private static final float FIRST_ITEM_PADDING_RATIO = 0.05f;
    private static final int LAST_ITEM_PADDING_DP = 1;
    /**
     * Mark box paddings and corner radius are fractions of the text size, except the corner, which
     * is a fraction of the box width.
     */
    private static final float MARK_V_PADDING_RATIO = 0.33f;
    private static final float MARK_H_PADDING_RATIO = 1f;
    private static final float MARK_ROUND_CORNER_RATIO = 0.2f;
    /**
     * At most two fraction digits, so 23.456 formats as "23.46"; with zero minimum integer digits
     * a value like 0.5 prints as ".5".
     */
    private static final java.text.DecimalFormat DISTANCE_FORMAT = new DecimalFormat() {{
        setMinimumIntegerDigits(0);
        setMaximumFractionDigits(2);
    }};

    /**
     * distance picks the horizontal slot between two option values, label is the drawn text, and
     * the mark's index in the list picks its row.
     */
    public interface Mark {
        float distance();
        String label();
    }

    /**
     * Geometry for one mark box, filled in populateItems and only read in onDraw.
     */
    class MarkHolder {

        RectF rect;
        Mark mark;
        int overflowTextX;
        int overflowTextY;
        boolean overflowed;
        int textX;
        int textY;
        float roundCorner;

        public MarkHolder(RectF rect, Mark mark, int textX, int textY) {
            this.rect = rect;
            this.mark = mark;
            this.textX = textX;
            this.textY = textY;
            // Taken from the width at construction; the later change to rect.bottom for overflow
            // leaves the width, and so this radius, unchanged.
            this.roundCorner = rect.width() * MARK_ROUND_CORNER_RATIO;
        }

        /**
         * Makes onDraw add a second, smaller line with the formatted distance at the given
         * baseline.
         */
        public void setOverflow(int overflowTextX, int overflowTextY) {
            this.overflowTextX = overflowTextX;
            this.overflowTextY = overflowTextY;
            overflowed = true;
        }
    }


    /**
     * Interface definition for a callback to be invoked when an item is selected.
     */
    public interface OnItemSelected {
        /**
         * Called when an item is selected.
         *
         * @param value the value of the selected item.
         */
        void onItemSelected(int value);
    }

    /**
     * Each item of the {@link GeolocationSelectorView}.
     */
    class Item {
        /**
         * Closed outline of the button, rebuilt by measure; the touch handler also uses it as the
         * button's hit area.
         */
        private final Path mPath;
        private int mValue;
        private Paint mButtonPaint;
        private Paint mTextPaint;
        private int mTextPositionX;
        private int mTextPositionY;
        private boolean mSelected;


        /**
         * Reads mTextSize, mMainColor and mMetrics from the view, so Items can only be built after
         * init has set them; the outline stroke is half as wide as the border stroke.
         */
        public Item(int valueSelected) {
            mValue = valueSelected;
            mPath = new Path();
            mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            mButtonPaint.setColor(mMainColor);
            mButtonPaint.setStrokeWidth(STROKE_SIZE_DP * mMetrics.density * 0.5f);
        }

        public int getValue() {
            return mValue;
        }

        public void setSelected(boolean selected) {
            mSelected = selected;
        }

        /**
         * Draws a top edge, then a right edge bulging outward as a quadratic curve, a bottom edge,
         * and a left edge curving the same way. Because each Item's left is one buttonWidth after
         * the previous one, item i's left curve coincides with item i-1's right curve: with
         * left=105.3, width=158 and pathMargin=102.7, both run from x=156.65.
         */
        private void measure(float left, float width, float height, float pathMargin) {

            mPath.reset();

            mPath.moveTo(left, 0);
            mPath.lineTo(left + width + (0.5f * pathMargin), 0);
            mPath.quadTo(left + width + 1.5f * pathMargin, height * 0.5f,
                    left + width + (0.5f * pathMargin), height);

            // Centers the text between the two curved edges, which are shifted right by 0.5 to 1.5
            // pathMargin; the baseline at half height plus descent puts the glyphs roughly in the
            // vertical middle.
            mTextPositionX = (int) (left + pathMargin + width * 0.5f - mTextPaint.measureText(getText()) * 0.5f);
            mTextPositionY = (int) ((height * 0.5f) + mTextPaint.descent());

            // The "OFF" button has no neighbour to its left, so its bottom goes back to the start
            // x and the outline closes along the top to the origin instead of curving.
            if (mValue == 0) {
                mPath.lineTo(left, height);
                mPath.lineTo(0, 0);
            } else {
                mPath.lineTo((left + pathMargin * 0.5f), height);
                mPath.quadTo(left + pathMargin * 1.5f, height * 0.5f, left + pathMargin * 0.5f, 0);
            }
        }

        /**
         * Selected buttons are filled with the main color, others only outlined; the colors are
         * read from the view on each draw, so setColors needs no rebuild for text.
         */
        protected void draw(Canvas canvas) {
            if (mSelected) {
                mTextPaint.setColor(mTextColorSelected);
                mButtonPaint.setStyle(Paint.Style.FILL);
            } else {
                mTextPaint.setColor(mTextColor);
                mButtonPaint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawPath(mPath, mButtonPaint);
            canvas.drawText(getText(), mTextPositionX, mTextPositionY, mTextPaint);
        }

        /**
         * Value 0 is shown as "OFF", every other value as its number.
         */
        private String getText() {
            return mValue == 0 ? "OFF" : String.valueOf(mValue);
        }
    }

    private Paint mBorderPaint;

    private int mMainColor;
    private int mTextColor;
    private int mTextSize;
    private int mTextColorSelected;
    private Item[] mItems;
    private int mHeight;
    private int mWidth;

    /**
     * Must stay ascending: setItemSelected binary-searches it and getLabelXPositionFromDistance
     * walks adjacent pairs. Its last value is the distance at which a mark counts as overflowing.
     */
    private int[] mOptions = new int[]{0, 1, 5, 10, 15, 20};
    private OnItemSelected mOnItemSelectedListener;
    /**
     * -1 is the no-selection value; since all options are 0 or more it never equals an Item's
     * value.
     */
    private int mSelectedItemValue = -1;
    private DisplayMetrics mMetrics;
    private List<MarkHolder> mMarkHolders;
    private List<? extends Mark> mMarks;
    private Paint mMarkPaint;
    private TextPaint mMarkTextPaint;
    private TextPaint mOverFlowMarkTextPaint;
    private int mOverFlowMarkTextSize;

    public GeolocationSelectorView(Context context) {
        super(context);
        init();
    }

    public GeolocationSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GeolocationSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GeolocationSelectorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared by all constructors; sizes in dp are turned into pixels once here from the display
     * density.
     */
    private void init() {

        mMarkHolders = new ArrayList<>();
        mMetrics = getResources().getDisplayMetrics();
        mTextSize = (int) (mMetrics.density * TEXT_SIZE_DP);
        mOverFlowMarkTextSize = (int) (mMetrics.density * OVERFLOW_MARK_TEXT_SIZE_DP);

        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mMetrics.density * STROKE_SIZE_DP);

        int markTextColor = ContextCompat.getColor(getContext(), R.color.text_regular);

        mMarkTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mMarkTextPaint.setColor(markTextColor);
        mMarkTextPaint.setTextSize(mTextSize);

        mOverFlowMarkTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mOverFlowMarkTextPaint.setColor(markTextColor);
        mOverFlowMarkTextPaint.setTextSize(mOverFlowMarkTextSize);

        // Translucent white fill with a drop shadow for mark boxes; the shadow is why
        // populateItems changes the layer type.
        mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMarkPaint.setColor(0xCCFFFFFF);
        mMarkPaint.setStyle(Paint.Style.FILL);
        mMarkPaint.setShadowLayer(5, 0, 3, 0xFF555555);

        // Sets defaults from app colors; mItems is still null here, so only the colors and the
        // border paint are set.
        setColors(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);

        // The layout editor preview gets no touch handling.
        if (!isInEditMode()) {
            this.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    boolean handled = false;
                    switch (motionEvent.getAction()) {
                        // Returning true for the down event keeps the gesture coming to this
                        // listener, so the later up event arrives.
                        case MotionEvent.ACTION_DOWN:
                            handled = true;
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                        case MotionEvent.ACTION_UP:
                            // Each item's path becomes a Region clipped to the view bounds, then
                            // it is intersected with a 2x2 px square at the touch point; op
                            // returns true when the result is not empty.
                            Region globalRegion = new Region(0 ,0, getWidth(), getHeight());
                            for (Item item : mItems) {
                                final Region region = new Region();
                                region.setPath(item.mPath, globalRegion);
                                boolean containsPoint = region
                                        .op((int) motionEvent.getX() - 1,
                                                (int) motionEvent.getY() - 1,
                                                (int) motionEvent.getX() + 1,
                                                (int) motionEvent.getY() + 1, Region.Op.INTERSECT);
                                // Where two buttons share a curved edge both may report a hit; the
                                // first Item in array order wins and the rest are ignored.
                                if (!handled && containsPoint) {
                                    handled = true;
                                    mSelectedItemValue = item.getValue();
                                    if (mOnItemSelectedListener != null) {
                                        mOnItemSelectedListener.onItemSelected(mSelectedItemValue);
                                    }
                                }
                            }
                            // Redraws only when a button was hit; a tap outside all paths leaves
                            // the selection as it was.
                            if (handled) {
                                invalidate();
                            }
                            break;
                    }
                    return handled;
                }
            });
        }
    }

    /**
     * Labels are laid out at once with the current mWidth and mHeight and laid out again by
     * measureItems on each size change.
     */
    public void setMarks(List<? extends Mark> marks) {
       mMarks = marks;
       populateItems();
       invalidate();
    }

    /**
     * Button paint colors are copied when items are built in measureItems and updated here on
     * existing items. Text colors are read on every draw.
     */
    public void setColors(@ColorRes final int textColor, @ColorRes final int textColorSelected, @ColorRes final int mainColor) {
        mTextColor = ContextCompat.getColor(getContext(), textColor);
        mTextColorSelected = ContextCompat.getColor(getContext(), textColorSelected);
        mMainColor = ContextCompat.getColor(getContext(), mainColor);
        mBorderPaint.setColor(mMainColor);
        // Existing Items keep the paint color they copied at construction, so it is updated here;
        // Items built later copy mMainColor themselves.
        if (mItems != null) {
            for (Item item : mItems) {
                item.mButtonPaint.setColor(mMainColor);
            }
        }
        invalidate();
    }

    /**
     * Register a callback to be invoked when an item has been selected.
     *
     * @param listener OnItemSelected listener.
     */
    public void setOnItemSelectedListener(OnItemSelected listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Set the item value selected.
     *
     * @param value item value selected.
     *
     * @return true if value selected match one of the item values, false otherwise
     */
    public boolean setItemSelected(int value) {
        // Relies on mOptions being sorted; for example value 7 gives a negative index, so the
        // selection is cleared and false is returned.
        int idx = Arrays.binarySearch(mOptions, value);
        if (idx > -1) {
            mSelectedItemValue = mOptions[idx];
        } else {
            mSelectedItemValue = -1;
        }
        invalidate();
        return mSelectedItemValue != -1;
    }

    /**
     * Clear value selection.
     */
    public void clearSelection() {
        mSelectedItemValue = -1;
        invalidate();
    }

    /**
     * Retrieves the value of the selected item.
     *
     * @return value of the selected item
     */
    public int getSelectedItem() {
        return mSelectedItemValue;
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

        // The wanted width only fits one "OFF" label plus 24dp padding on each side; an EXACTLY or
        // AT_MOST parent usually gives more or less.
        int desiredWidth = measureWidth();

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(desiredWidth, widthSize);
        } else {
            width = desiredWidth;
        }

        // Height depends on the chosen width, because the vertical padding is a fraction of one
        // button's width.
        int desiredHeight = measureHeight(width);

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(desiredHeight, heightSize);
        } else {
            height = desiredHeight;
        }
        // Paths have to be built for the final size before drawing, since onDraw does not measure.
        measureItems(width, height);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Selection is applied again on each draw, so changes to mSelectedItemValue only need
        // invalidate().
        for (Item item : mItems) {
            item.setSelected(mSelectedItemValue == item.getValue());
            item.draw(canvas);
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Outer lines
        canvas.drawLine(0, 0, width, 0, mBorderPaint);
        canvas.drawLine(0, height, width, height, mBorderPaint);

        // Marks are drawn after the buttons and border so they sit on top of them.
        for (MarkHolder markHolder : mMarkHolders) {
            canvas.drawRoundRect(markHolder.rect, markHolder.roundCorner, markHolder.roundCorner ,mMarkPaint);
            canvas.drawText(markHolder.mark.label(), markHolder.textX, markHolder.textY, mMarkTextPaint);
            if (markHolder.overflowed) {
                canvas.drawText(formatDistance(markHolder.mark.distance()), markHolder.overflowTextX, markHolder.overflowTextY, mOverFlowMarkTextPaint);
            }
        }
    }

    private void measureItems(int width, int height) {
        // Items are rebuilt only when the size changes, each taking the current main color and
        // text size; the same size keeps the old Items and labels.
        if (width != mWidth || height != mHeight) {
            mWidth = width;
            mHeight = height;

            int itemPadding = getMinLeft();
            // Example with width 1000 and density 2: inset 50, available 1000-2-50=948,
            // buttonWidth 158, pathMargin 102.7.
            float buttonWidth = getAvailableWidth() / mOptions.length;

            float pathMargin = buttonWidth * 0.65f;

            float margin = pathMargin;
            mItems = new Item[mOptions.length];
            for (int i = 0; i < mOptions.length; i++) {
                Item item = new Item(mOptions[i]);
                mItems[i] = item;
                if (i == 0) {
                    // The first Item starts left of the view at -pathMargin and is widened by the
                    // inset, so its right edge meets the second Item's left edge.
                    item.measure(-margin, itemPadding + (buttonWidth), height, pathMargin);
                } else {
                    item.measure((i * buttonWidth) - margin + itemPadding, buttonWidth, height, pathMargin);
                }
            }

            // Mark positions depend on mWidth and mHeight, so they are redone after every size
            // change.
            populateItems();
        }
    }

    /**
     * @return left X position of the first item.
     */
    private int getMinLeft() {
        return (int) (FIRST_ITEM_PADDING_RATIO * mWidth);
    }

    /**
     * @return right X position of the last item
     */
    private int getMaxRight() {
        return mWidth;
    }

    /**
     * @return x-width (in px) available for all the items
     */
    private float getAvailableWidth() {
        // A 1dp gap is left at the right end, so the last button's curve stays inside the view.
        return getMaxRight() - (1 * mMetrics.density) - getMinLeft();
    }

    /**
     * @return desired width to fit this view, based on number of buttons
     */
    private int measureWidth() {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(mTextSize);

        return (int) (textPaint.measureText("OFF") + (H_PADDING_DP * mMetrics.density * 2));
    }

    /**
     * @return desired height to fit this view
     */
    private int measureHeight(int width) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(mTextSize);
        // Text height plus both paddings; for width 1000, 1000/6 = 166 (integer division), 166 *
        // 0.85 * 2 = 282.2, plus the text height.
        return (int) (textPaint.descent() - textPaint.ascent() + (width/ mOptions.length * V_PADDING_RATIO * 2));
    }

    private void populateItems() {

        mMarkHolders.clear();
        if (mMarks != null) {

            // Marks are drawn with a shadowed paint, so a software layer is used while marks exist
            // and a hardware layer otherwise.
            setLayerType(LAYER_TYPE_SOFTWARE, null);

            float markHPadding = mTextSize * MARK_H_PADDING_RATIO;
            float markVPadding = mTextSize * MARK_V_PADDING_RATIO;

            float height = mTextSize + (2 * markVPadding);
            int size = mMarks.size();
            for (int i = 0; i < size; i++) {
                Mark mark = mMarks.get(i);
                // Box width is the label width plus one text size on each side; the left edge is
                // then pulled in, so the box never passes the right edge of the view.
                int left = getLabelXPositionFromDistance(mark.distance());
                float markTextLength = measureText(mark.label()) + (2 * markHPadding);
                left = (int) Math.min(left, getMaxRight() - markTextLength);
                int top = getLabelYPositionFromIndex(i);
                int right = (int) (left + markTextLength);
                int bottom = (int) (top + height);
                int textX = (int) (left + markHPadding);
                int textY = (int) (bottom - markVPadding - mMarkTextPaint.descent());
                // A distance at or above the largest option (20) has no slot, so the box is
                // right-aligned and grows downward by 1.2 times the small text size to show the
                // distance.
                boolean hasOverflow = mark.distance() >= mOptions[mOptions.length - 1];
                RectF rect = new RectF(left, top, right, bottom);
                MarkHolder markHolder = new MarkHolder(rect, mark, textX, textY);
                if (hasOverflow) {
                    bottom += mOverFlowMarkTextSize + (mOverFlowMarkTextSize * 0.2);
                    markHolder.rect.bottom = bottom;
                    float overflowTextLength = measureOverflowText(formatDistance(mark.distance()));
                    // The distance text is centered under the label inside the taller box.
                    int overflowTextX = (int) (left + (markTextLength * 0.5f) - (overflowTextLength * 0.5f));
                    int overflowTextY = (int) (bottom - markVPadding - mOverFlowMarkTextPaint.descent());
                    markHolder.setOverflow(overflowTextX, overflowTextY);
                }
                mMarkHolders.add(markHolder);
            }
        } else {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }

    }

    private int getLabelXPositionFromDistance(float distance) {
        int width = getMaxRight() - getMinLeft();
        // Sections are equal widths from the left inset; for width 1000 the section is 950/6 =
        // 158, so distance 7 lies in [5, 10) at index 2 and gives x = 50 + 2*158 = 366.
        float section = width / mOptions.length;
        for (int i = 0; i < mOptions.length - 1; i++) {

            int start = mOptions[i];
            int end = mOptions[i + 1];
            if (distance >= start && distance < end) {
                return (int) (getMinLeft() + (i * section));
            }
        }
        // Distances below 0 or at or above the last option fall through to the right edge, where
        // populateItems clamps the box.
        return getMaxRight();
    }

    private int getLabelYPositionFromIndex(int index) {
        if (mMarks == null || mMarks.size() <= 0) {
            return 0;
        }

        // View height is split into equal rows, one per mark, with integer division: 3 marks in a
        // height of 200 give rows of 66 px.
        float height = mHeight / mMarks.size();
        float padding = mTextSize * MARK_V_PADDING_RATIO;
        return (int) (padding + (height * index));
    }

    private float measureText(String text) {
        return mMarkTextPaint.measureText(text);
    }

    private float measureOverflowText(String text) {
        return mOverFlowMarkTextPaint.measureText(text);
    }

    private String formatDistance(float distance) {
        // Formats for example 23.456 as "23.46 km".
        return String.format("%s km", DISTANCE_FORMAT.format(distance));
    }

}
