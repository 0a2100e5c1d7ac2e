/*
 * Draws a small battery icon: a white rounded outline, a thick vertical terminal stroke to its
 * right, and a fill bar whose length follows a charge level from 0 to 1. init builds every shape
 * once, in density-scaled pixels. setProgress clamps and stores the level and requests a redraw.
 * onDraw then recomputes only the bar's right edge and colour. No shape follows the measured view
 * size, so the icon is drawn the same size in any layout.
 */
package com.evmeza.cool.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {

    private RectF mBatteryRect = new RectF();
    private Path mBatteryElectrodePath = new Path();
    private RectF mBatteryProgressRect = new RectF();
    private Paint mBatteryElectrodePathPaint;
    private Paint mBatteryRectPaint;
    private Paint mBatteryProgressRectPaint;
    private float mMaxProgressWidth;
    private float mRectCornerRadius;
    private float mProgress;
    private float mDensity;


    public BatteryView(Context context) {
        super(context);
        init(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mRectCornerRadius = 1f * mDensity;

        mBatteryRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBatteryRectPaint.setColor(Color.WHITE);
        mBatteryRectPaint.setStrokeWidth(2 * mDensity);
        mBatteryRectPaint.setStyle(Paint.Style.STROKE);

        mBatteryElectrodePathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBatteryElectrodePathPaint.setColor(Color.WHITE);
        mBatteryElectrodePathPaint.setStrokeWidth(3 * mDensity);
        mBatteryElectrodePathPaint.setStyle(Paint.Style.STROKE);

        // The outline is 21 by 11 units. The 1-unit inset keeps its 2-unit stroke, which is
        // centred on the edge, inside the view.
        mBatteryRect.set(1 * mDensity, 1 * mDensity, 22 * mDensity, 12 * mDensity);
        float electrodPathHeight = mBatteryRect.height() * 0.5f;
        // The terminal is half the outline's height and centred on it: it runs from 3.75 to 9.25
        // units at x = 21 + 2 = 23.
        mBatteryElectrodePath.moveTo(mBatteryRect.width() + 2 * mDensity, 1 * mDensity + (mBatteryRect.height() - electrodPathHeight) / 2f);
        mBatteryElectrodePath.lineTo(mBatteryRect.width() + 2 * mDensity, 1 * mDensity + (mBatteryRect.height() - electrodPathHeight) / 2f + electrodPathHeight);

        // A full bar is 15 units long at width 21. Only the left, top and bottom of the next
        // rectangle last, because onDraw rewrites its right edge.
        mMaxProgressWidth = mBatteryRect.width() - 6 * mDensity;
        mBatteryProgressRect = new RectF(4 * mDensity, 4 * mDensity, mMaxProgressWidth, 9 * mDensity);
        mBatteryProgressRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBatteryProgressRectPaint.setColor(Color.WHITE);
        mBatteryProgressRectPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bar never drops below 2 units. Progress 0.5 gives 7.5 units, and progress 0.1 gives
        // 1.5, which is raised to 2.
        float progressWidth = Math.max(mMaxProgressWidth * mProgress, 2 * mDensity);

        // The same Paint is reused, so its colour is set again on every draw.
        if (mProgress <= 0.15f) {
            mBatteryProgressRectPaint.setColor(Color.RED);
        } else {
            mBatteryProgressRectPaint.setColor(Color.WHITE);
        }
        mBatteryProgressRect.set(mBatteryProgressRect.left, mBatteryProgressRect.top, mBatteryProgressRect.left + progressWidth, mBatteryProgressRect.bottom);

        canvas.drawRoundRect(mBatteryRect, mRectCornerRadius, mRectCornerRadius, mBatteryRectPaint);
        canvas.drawPath(mBatteryElectrodePath, mBatteryElectrodePathPaint );
        canvas.drawRect(mBatteryProgressRect, mBatteryProgressRectPaint);
    }


    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // Input is clamped: 1.4 becomes 1 and -0.2 becomes 0.
        mProgress = Math.max(Math.min(progress, 1f), 0f);
        invalidate();
    }
}
