/*
 * Draws a tile made of a TempControlDrawable stretched over the whole view, with a white cross and
 * the add_device label on top. onSizeChanged keeps the drawable's bounds equal to the view. onDraw
 * draws the drawable first, then scales the cross and label from its getSize value so that both
 * grow with it.
 */
package com.evmeza.cool.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.device.TempControlDrawable;

public class DeviceNewRoomView extends View {

    private Paint mBoldCurvedEdgeLinePaint;
    private Paint mTextPaint;

    private TempControlDrawable mTempControlDrawable;

    private Rect mBounds = new Rect();
    private String mAddDeviceString;

    public DeviceNewRoomView(Context context) {
        super(context);
        init(context);
    }

    public DeviceNewRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeviceNewRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DeviceNewRoomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The font path comes from a string resource, and the font is loaded from assets each time
        // a view is constructed.
        Typeface regular = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_regular_path));

        mBoldCurvedEdgeLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBoldCurvedEdgeLinePaint.setColor(Color.WHITE);
        mBoldCurvedEdgeLinePaint.setStyle(Paint.Style.STROKE);
        mBoldCurvedEdgeLinePaint.setStrokeWidth(3 * density);
        // Round caps give the cross's arms rounded ends.
        mBoldCurvedEdgeLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mBoldCurvedEdgeLinePaint.setStrokeJoin(Paint.Join.ROUND);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(regular);


        mTempControlDrawable = new TempControlDrawable(context);

        mAddDeviceString = getContext().getString(R.string.add_device);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawable's bounds are set only here, so it draws at the view's size only after the
        // view has been laid out.
        mTempControlDrawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre is taken from the view size, so it stays the same whatever part of the view is
        // redrawn.
        mBounds.set(0, 0, getWidth(), getHeight());

        mTempControlDrawable.draw(canvas);
        drawAddIcon(canvas, mTempControlDrawable.getSize());
    }

    private void drawAddIcon(Canvas canvas, float triangleSize) {

        // With a size of 200, each cross arm is 40 long, and the label gets text size 20 and is
        // centred 52 below the cross.
        float crossSize = 0.2f * triangleSize;
        float MAGIC_NUMBER = 0.87f; // this alignes the cross on the device room view
        float x = mBounds.centerX();
        float y = mBounds.centerY() * MAGIC_NUMBER;

        canvas.drawLine(x - 0.5f * crossSize, y, x + 0.5f * crossSize, y, mBoldCurvedEdgeLinePaint);
        canvas.drawLine(x, y - 0.5f * crossSize, x, y + 0.5f * crossSize, mBoldCurvedEdgeLinePaint);

        mTextPaint.setTextSize(0.1f * triangleSize);
        // Shifting left by half the measured width centres the label horizontally on the cross.
        float textHPosition = x - (mTextPaint.measureText(mAddDeviceString) * 0.5f);
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically on a point 1.3 cross sizes below the cross. The int cast puts the baseline on
        // a whole pixel.
        float textVPosition = (int) (y + crossSize * 1.3f - (mTextPaint.descent() + mTextPaint.ascent()) * 0.5f);
        canvas.drawText(mAddDeviceString, textHPosition, textVPosition, mTextPaint);
    }
}
