/*
 * Turns a TextView into a drop-down selector. Touches go to a GestureDetector, and a confirmed
 * single tap takes focus and, once an adapter is set, builds and shows a ListDropdownPopup. A
 * popup choice and a direct setSelectedItem call share one path. That path resets the compound
 * drawables, the text, the selected state and an optional linked title view, then notifies the
 * Callback. The text present at construction is kept as the placeholder that returns when the
 * selection is cleared.
 */
package com.evmeza.cool.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evmeza.cool.R;

public class ComboBox extends TextView {

    private ListAdapter mAdapter;
    private Object mSelectedItem;
    private ListDropdownPopup mDropdownPopup;
    private Drawable mDropDownDrawable;
    private Callback mCallback;
    private TextView mTitleTextView;
    private CharSequence mDefaultText;
    private GestureDetector mGestureDetector;

    /**
     * Popup choices go through setSelectedItem, so a user pick updates text, title and Callback
     * exactly like a programmatic selection.
     */
    private final ListDropdownPopup.Callback mListDropDownCallback = new ListDropdownPopup.Callback() {

        @Override
        public void onItemClick(Object item) {
            setSelectedItem(item);
        }

    };

    private final OnTouchListener mOnTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The detector's result is returned, so the view consumes every event the detector
            // claims.
            return mGestureDetector.onTouchEvent(event);
        }

    };

    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Claiming the down is what delivers the rest of the gesture, whether or not the layout
        // makes the view clickable.
        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            requestFocus();

            // Without an adapter a tap only takes focus. The popup is built once, on the first tap
            // that has an adapter; later setAdapter calls hand it the new adapter.
            if (mAdapter != null) {
                if (mDropdownPopup == null) {
                    mDropdownPopup = new ListDropdownPopup(getContext(), ComboBox.this, null, 0);
                    mDropdownPopup.setAdapter(mAdapter);
                    mDropdownPopup.setCallback(mListDropDownCallback);
                }

                mDropdownPopup.show();
            }

            return true;
        }

    };

    public ComboBox(Context context) {
        super(context);
        init(context);
    }

    public ComboBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ComboBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ComboBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        init(context);
    }

    private void init(Context context) {
        // This is read after the superclass constructor has applied layout attributes, so the text
        // from XML becomes the placeholder.
        mDefaultText = getText();
        mDropDownDrawable = ContextCompat.getDrawable(context, R.drawable.ic_drop_down_arrow);
        // The detector is assigned on the next line, which works because the listener only reads
        // it when a touch arrives, after construction.
        super.setOnTouchListener(mOnTouchListener);
        mGestureDetector = new GestureDetector(context, mGestureListener);
    }

    /**
     * Any listener passed here is dropped. Taps are handled by the gesture detector, and choices
     * are reported through Callback.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        super.setError(error, icon);

        if (TextUtils.isEmpty(error)) {
            //restore the drop-down arrow once the error is cleared
            Drawable[] drawables = getCompoundDrawables();
            // Left, top and bottom drawables are kept, and only the right slot is set back.
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], mDropDownDrawable, drawables[3]);
        }
    }

    public void setSelectedItem(Object item) {
        Drawable[] drawables = getCompoundDrawables();
        // The left drawable is removed and the arrow is put on the right, while top and bottom
        // stay as they are.
        setCompoundDrawablesWithIntrinsicBounds(null, drawables[1], mDropDownDrawable, drawables[3]);
        mSelectedItem = item;
        // The selected state is true only when there is an item, so state-based resources on this
        // view can show whether something is chosen.
        setSelected(item != null);
        updateTitleStatus();

        if (item != null) {
            setText(item.toString());
        } else {
            setText(mDefaultText);
        }

        // The callback fires on every call, including with null and when the same item is chosen
        // again.
        if (mCallback != null) {
            mCallback.onItemClick(this, item);
        }
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        if (mDropdownPopup != null) {
            mDropdownPopup.setAdapter(adapter);
        }
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public Object getSelectedItem() {
        return mSelectedItem;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setTitleTextView(TextView textView) {
        mTitleTextView = textView;
    }

    /**
     * Animates the linked title over 100 ms. With no selection it grows to text_size_m and turns
     * text_darker; with a selection it shrinks to text_size_s and turns text_light. If no title
     * view is set, nothing happens.
     */
    private void updateTitleStatus() {
        if (mTitleTextView != null) {

            Context context = getContext();
            final Resources res = context.getResources();
            AnimatorSet animatorSet = new AnimatorSet();
            ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            float density = res.getDisplayMetrics().density;

            if (mSelectedItem == null) {
                // Both sizes are read in pixels and divided by density, because the textSize
                // property calls the single-argument setTextSize rather than taking pixels. At
                // density 2, a 28 px title starts from 14.
                ValueAnimator textSizeAnimator = ObjectAnimator.ofFloat(mTitleTextView, "textSize", mTitleTextView.getTextSize() / density, res.getDimension(R.dimen.text_size_m) / density);
                // ArgbEvaluator blends each colour channel instead of interpolating the packed int
                // as one number.
                ValueAnimator textColorAnimator = ObjectAnimator.ofObject(mTitleTextView, "textColor", argbEvaluator, mTitleTextView.getCurrentTextColor(), ContextCompat.getColor(context, R.color.text_darker));
                textSizeAnimator.setInterpolator(new OvershootInterpolator());
                animatorSet.play(textColorAnimator).with(textSizeAnimator);
            } else {
                ValueAnimator textSizeAnimator = ObjectAnimator.ofFloat(mTitleTextView, "textSize", mTitleTextView.getTextSize() / density, res.getDimension(R.dimen.text_size_s) / density);
                textSizeAnimator.setInterpolator(new OvershootInterpolator());
                ValueAnimator textColorAnimator = ObjectAnimator.ofObject(mTitleTextView, "textColor", argbEvaluator, mTitleTextView.getCurrentTextColor(), ContextCompat.getColor(context, R.color.text_light));
                animatorSet.play(textColorAnimator).with(textSizeAnimator);
            }

            animatorSet.setDuration(100);
            animatorSet.start();
        }
    }

    public interface Callback {

        /**
         * selectedItem is null when the selection was cleared.
         */
        void onItemClick(ComboBox comboBox, Object selectedItem);

    }

}
