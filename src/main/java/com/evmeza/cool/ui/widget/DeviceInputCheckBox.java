/*
 * A square check box that shows text only. init removes the button drawable, centres the text and
 * applies fixed padding, background and colour-state resources. onMeasure sizes the view from the
 * width of a fixed sample string.
 */
package com.evmeza.cool.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;

import com.evmeza.cool.R;

public class DeviceInputCheckBox extends CheckBox {

    public DeviceInputCheckBox(Context context) {
        super(context);
        init();
    }

    public DeviceInputCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeviceInputCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setChecked(false);
        int padding = getResources().getDimensionPixelSize(R.dimen.size_xxs);
        // init runs after the superclass constructor, so these values replace any padding or text
        // size given in the layout.
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.input_checkbox_background);
        setTextColor(ContextCompat.getColorStateList(getContext(), R.color.input_checkbox_color));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_xm));
        setGravity(Gravity.CENTER);
        setButtonDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored, so the view is as tall as it is wide, whatever its label or
        // its parent's limits.
        int w  = measureLikeABoss();
        setMeasuredDimension(w, w);
    }

    private int measureLikeABoss() {

        Rect bounds = new Rect();
        Paint textPaint = new Paint();
        textPaint.setTextSize(getTextSize());
        String text = "DUMBO";
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        // bounds.left plus width is the sample text's right edge, measured with a fresh Paint that
        // carries only the text size. A 60 px edge with 8 px padding on each side gives a 76 px
        // square.
        return bounds.left + bounds.width() + getPaddingLeft() + getPaddingRight();
    }
}
