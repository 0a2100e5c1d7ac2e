/*
 * A TextView that treats taps on its left or right compound drawable as presses of that drawable.
 * A touch that starts and ends on the same drawable is reported to an OnDrawablePressedListener
 * with index 0 for left or 2 for right. Such a tap is not handed to TextView, while all other
 * touches get normal TextView handling. lastTouchedDrawable carries the drawable hit on
 * ACTION_DOWN to the ACTION_UP that ends the gesture.
 */
package com.evmeza.cool.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class SmartDrawableTextView extends TextView {

    private OnDrawablePressedListener mOnDrawablePressedListener;

    /**
     * The drawable index hit by the last ACTION_DOWN, or -1 when that press began elsewhere or was
     * cancelled.
     */
    private int lastTouchedDrawable = -1;



    public SmartDrawableTextView(Context context) {
        super(context);
    }

    public SmartDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SmartDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface OnDrawablePressedListener {
        void onDrawablePressed(int startPosition);
    }

    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    public void setOnDrawablePressedListener(OnDrawablePressedListener onDrawablePressedListener) {
        this.mOnDrawablePressedListener = onDrawablePressedListener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Starts true, so a down on a drawable is reported as consumed. This keeps the rest of
        // that gesture coming to this view, where the matching UP can be checked.
        boolean result = true;
        int drawableTouched;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedDrawable = touchOnDrawable(event);
                if (lastTouchedDrawable == -1) {
                    result = super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                lastTouchedDrawable = -1;
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                drawableTouched = touchOnDrawable(event);
                // The press fires only if UP lands on the same drawable as DOWN. For example, down
                // on the left (0) and up on the right (2) falls through to TextView instead.
                if (drawableTouched != -1 && drawableTouched == lastTouchedDrawable) {
                    notifyTouch(drawableTouched);
                } else {
                    result = super.onTouchEvent(event);
                }
                break;
            // Move and other actions always go to TextView, even in the middle of a drawable
            // press.
            default:
                result = super.onTouchEvent(event);

        }


        return result;
    }

    private void notifyTouch(int drawableTouched) {
        if (mOnDrawablePressedListener != null) {
            mOnDrawablePressedListener.onDrawablePressed(drawableTouched);
        }
    }

    /**
     * Returns 0 if the touch was on the left compound drawable, 2 if it was on the
     * right one, or -1 otherwise.
     */

    private int touchOnDrawable(MotionEvent event) {

        Drawable[] drawables = getCompoundDrawables();
        int touch_point = -1;
        // The hit test uses raw x against drawable widths, and padding is not subtracted. Left
        // matches x from 0 up to the left drawable's width, and right matches the last width
        // pixels of the view. With a view 300 wide and a right drawable 48 wide, any x >= 252
        // counts as right. Left is tested first, so it wins where the two areas overlap.
        if (drawables[0] != null && event.getX() <= drawables[0].getBounds().width()) {
            // Left
            touch_point = 0;
        } else if (drawables[2] != null && event.getX() >= (getWidth() - drawables[2].getBounds().width())) {
            // Right
            touch_point = 2;
        }

        return touch_point;
    }
}
