/*
 * A square button with centred text. init applies fixed padding, background, colour-state list and
 * text size, and starts the view deactivated. onMeasure sets both width and height to a fixed
 * sample string's width plus horizontal padding.
 */
package com.evmeza.cool.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.evmeza.cool.R;

public class DeviceInputView extends TextView {

    public DeviceInputView(Context context) {
        super(context);
        init();
    }

    public DeviceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeviceInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Starting deactivated selects the non-activated entries of the background and colour
        // state lists.
        setActivated(false);
        int padding = getResources().getDimensionPixelSize(R.dimen.size_xxs);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.input_button_background);
        setTextColor(ContextCompat.getColorStateList(getContext(), R.color.input_button_color));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_xm));
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs are ignored, so every instance with the same text size and padding gets the same
        // square, whatever its label.
        int w  = measureLikeABoss();
        setMeasuredDimension(w, w);
    }

    private int measureLikeABoss() {

        Rect bounds = new Rect();
        Paint textPaint = new Paint();
        textPaint.setTextSize(getTextSize());
        String text = "DUMBO";
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        // The sample is measured with a fresh Paint that carries only the text size, not the
        // view's typeface.
        return bounds.left + bounds.width() + getPaddingLeft() + getPaddingRight();
    }
}
