/*
 * Plain holder for one rounded corner: its arc centre and its start, end and sweep angles.
 */
package com.evmeza.cool.ui.widget.device;

import android.graphics.PointF;

public class CornerPoint {
    public PointF centerPoint;
    public float startAngle;
    public float endAngle;
    public float sweepAngle;
}
