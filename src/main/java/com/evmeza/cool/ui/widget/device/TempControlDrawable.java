/*
 * Draws a white equilateral triangle with rounded corners, centred slightly below the middle of
 * its bounds. It draws a thin closed outline, then a bold stroke over the two upper sides and the
 * top corner. draw derives sizes from the bounds, then lazily builds and caches the vertices and
 * both paths; onBoundsChange clears those caches so the next draw rebuilds them. Each corner comes
 * from roundedCornerWithLines, which finds the circle of the given radius tangent to the two edges
 * meeting at a vertex.
 */
package com.evmeza.cool.ui.widget.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class TempControlDrawable extends Drawable {

    private Path mExternalLinePath;
    private Path mTrianglePath;

    /**
     * Vertices in canvas pixels; null marks them stale, and draw recomputes all three together.
     */
    private PointF mTriangleTopPoint = null;
    private PointF mTriangleRightPoint = null;
    private PointF mTriangleLeftPoint = null;

    private float mCornerRadius;
    private float mSize;

    /**
     * An equilateral outline turns 120 degrees at each vertex, so each corner arc sweeps that much
     * and ends parallel to the next edge.
     */
    private static final float TRIANGLE_CORNER_ANGLE = 120f;

    private Paint mThinLinePaint;
    private Paint mBoldLinePaint;

    public TempControlDrawable(Context context) {
        super();
        float density = context.getResources().getDisplayMetrics().density;
        mThinLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThinLinePaint.setColor(Color.WHITE);
        mThinLinePaint.setStyle(Paint.Style.STROKE);
        mThinLinePaint.setStrokeWidth(density * 0.6f);
        mBoldLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBoldLinePaint.setColor(Color.WHITE);
        mBoldLinePaint.setStyle(Paint.Style.STROKE);
        mBoldLinePaint.setStrokeWidth(density * 3f);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Only drops the caches; draw reads the new bounds when it rebuilds them.
        recalculate();
    }

    private void recalculate() {
        // Recalculate path when bounds change
        mExternalLinePath = null;
        mTrianglePath = null;

        mTriangleTopPoint = null;
        mTriangleRightPoint = null;
        mTriangleLeftPoint = null;
    }

    @Override
    public void draw(Canvas canvas) {

        final Rect bounds = getBounds();

        // For 200x200 bounds at the origin: mSize = 0.5 * 200 * 0.93 = 93, which is the
        // centre-to-vertex distance, and mCornerRadius ≈ 25.1.
        mSize = 0.5f * Math.min(bounds.width(), bounds.height()) * 0.93f;
        mCornerRadius = mSize * 0.27f;

        // 4: layer with alpha
        canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, 255 , 4);
        // Vertices lie on a circle of radius mSize, with the top straight up and the others 30
        // degrees below horizontal. Continuing the example: centre (100, 105), top (100, 12),
        // right ≈ (180.5, 151.5), left ≈ (19.5, 151.5).
        if (mTriangleTopPoint == null || mTriangleLeftPoint == null || mTriangleRightPoint == null) {
            double rad30 = 0.5235987901687622; // 30 degrees in radians

            float vt = (float) (mSize * Math.cos(rad30));
            float ht = (float) (mSize * Math.sin(rad30));

            float xCenter = bounds.centerX();
            // The center is pushed down by 5% of half the height, measured from bounds.top.
            float yCenter = bounds.centerY() + (bounds.centerY() - bounds.top) * 0.05f;

            mTriangleTopPoint = new PointF();
            mTriangleRightPoint = new PointF();
            mTriangleLeftPoint = new PointF();

            mTriangleTopPoint.set(xCenter, yCenter - mSize);
            mTriangleRightPoint.set(xCenter + vt, yCenter + ht);
            mTriangleLeftPoint.set(xCenter - vt, yCenter + ht);
        }

        if (mTrianglePath == null) {
            mTrianglePath = getTrianglePath(mTriangleTopPoint, mTriangleLeftPoint, mTriangleRightPoint, mCornerRadius);
        }
        // The bold path is drawn second, so it covers the thin one where they overlap.
        canvas.drawPath(mTrianglePath, mThinLinePaint);


        if (mExternalLinePath == null) {
            mExternalLinePath = getExternalLinePath(mTriangleTopPoint, mTriangleLeftPoint, mTriangleRightPoint, mCornerRadius);
        }
        canvas.drawPath(mExternalLinePath, mBoldLinePaint);
    }

    /**
     * Traces right → left → top → right, turning +120 degrees at each vertex, which matches the
     * positive, clockwise arc sweep on a y-down canvas. Corner A is the left vertex, B the top and
     * C the right.
     */
    private Path getTrianglePath(PointF triangleTopPoint, PointF triangleLeftPoint, PointF triangleRightPoint, float cornerRadius) {

        CornerPoint cornerPointA = roundedCornerWithLines(triangleRightPoint, triangleLeftPoint, triangleTopPoint, cornerRadius);
        CornerPoint cornerPointB = roundedCornerWithLines(triangleLeftPoint, triangleTopPoint, triangleRightPoint, cornerRadius);
        CornerPoint cornerPointC = roundedCornerWithLines(triangleTopPoint, triangleRightPoint, triangleLeftPoint, cornerRadius);

        Path path = new Path();

        // forceMoveTo true starts at A's tangent point on the bottom edge. The later arcs pass
        // false, so Path joins each previous arc end to the next arc start with a straight edge.
        path.arcTo(
                new RectF(cornerPointA.centerPoint.x - cornerRadius, cornerPointA.centerPoint.y - cornerRadius, cornerPointA.centerPoint.x + cornerRadius, cornerPointA.centerPoint.y + cornerRadius),
                cornerPointA.startAngle,
                TRIANGLE_CORNER_ANGLE,
                true);
        path.arcTo(
                new RectF(cornerPointB.centerPoint.x - cornerRadius, cornerPointB.centerPoint.y - cornerRadius, cornerPointB.centerPoint.x + cornerRadius, cornerPointB.centerPoint.y + cornerRadius),
                cornerPointB.startAngle,
                TRIANGLE_CORNER_ANGLE,
                false);
        path.arcTo(
                new RectF(cornerPointC.centerPoint.x - cornerRadius, cornerPointC.centerPoint.y - cornerRadius, cornerPointC.centerPoint.x + cornerRadius, cornerPointC.centerPoint.y + cornerRadius),
                cornerPointC.startAngle,
                TRIANGLE_CORNER_ANGLE,
                false);
        // Closes with the bottom edge, from the end of C's arc back to the start of A's.
        path.close();
        return path;
    }

    private Path getExternalLinePath(PointF triangleTopPoint, PointF triangleLeftPoint, PointF triangleRightPoint, float cornerRadius) {

        Path path = new Path();

        CornerPoint cornerPointA = roundedCornerWithLines(triangleRightPoint, triangleLeftPoint, triangleTopPoint, cornerRadius);
        CornerPoint cornerPointB = roundedCornerWithLines(triangleLeftPoint, triangleTopPoint, triangleRightPoint, cornerRadius);
        CornerPoint cornerPointC = roundedCornerWithLines(triangleTopPoint, triangleRightPoint, triangleLeftPoint, cornerRadius);

        // Starts where A's arc ends, at start + 120 degrees, which is A's tangent point on the
        // left edge.
        path.moveTo(
                (float) (cornerPointA.centerPoint.x + cornerRadius * Math.cos(Math.toRadians(cornerPointA.startAngle + TRIANGLE_CORNER_ANGLE))),
                (float) (cornerPointA.centerPoint.y + cornerRadius * Math.sin(Math.toRadians(cornerPointA.startAngle + TRIANGLE_CORNER_ANGLE)))
        );
        path.arcTo(
                new RectF(cornerPointB.centerPoint.x - cornerRadius, cornerPointB.centerPoint.y - cornerRadius, cornerPointB.centerPoint.x + cornerRadius, cornerPointB.centerPoint.y + cornerRadius),
                cornerPointB.startAngle,
                TRIANGLE_CORNER_ANGLE,
                false);
        // With the triangle built in draw, C's startAngle is 330 degrees (cos ≈ 0.866, sin =
        // -0.5). These abs offsets therefore land exactly on the start of C's arc on the right
        // edge, and the path ends there.
        path.lineTo(
                (float) (cornerPointC.centerPoint.x + Math.abs(cornerRadius * Math.cos(Math.toRadians(cornerPointC.startAngle)))),
                (float) (cornerPointC.centerPoint.y - Math.abs(cornerRadius * Math.sin(Math.toRadians(cornerPointC.startAngle)))));

        return path;
    }

    /**
     * Shifts both edges of from → via → to sideways by radius along their normals (-sin, cos),
     * which point inward for this triangle's traversal. Intersected with the two-line determinant
     * formula, the shifted lines meet at the centre of the circle tangent to both edges.
     */
    private CornerPoint roundedCornerWithLines(PointF from, PointF via, PointF to, float radius) {
        float alpha1 = (float) Math.atan2(via.y - from.y, via.x - from.x);
        float alpha2 = (float) Math.atan2(to.y - via.y, to.x - via.x);

        PointF t1 = new PointF((float) (-Math.sin(alpha1) * radius), (float) (Math.cos(alpha1) * radius));
        PointF t2 = new PointF((float) (-Math.sin(alpha2) * radius), (float) (Math.cos(alpha2) * radius));

        float x1 = from.x + t1.x;
        float y1 = from.y + t1.y;

        float x2 = via.x + t1.x;
        float y2 = via.y + t1.y;

        float x3 = via.x + t2.x;
        float y3 = via.y + t2.y;

        float x4 = to.x + t2.x;
        float y4 = to.y + t2.y;

        float pX = ((x1 * y2 - y1 * x2) * (x3 - x4) - (x1 - x2) * (x3 * y4 - y3 * x4))
                / ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4));
        float pY = ((x1 * y2 - y1 * x2) * (y3 - y4) - (y1 - y2) * (x3 * y4 - y3 * x4))
                / ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4));

        PointF p = new PointF(pX, pY);

        CornerPoint cornerPoint = new CornerPoint();
        cornerPoint.centerPoint = p;

        // Angles in degrees point from the centre to the tangent points on the incoming and
        // outgoing edges. For corner A, alpha1 = π gives startAngle 90 (straight down on screen)
        // and alpha2 = -60 degrees gives endAngle 210, so sweepAngle is 120.
        cornerPoint.startAngle = toDegrees(alpha1);
        cornerPoint.endAngle = toDegrees(alpha2);

        float startAngle = Math.abs(cornerPoint.startAngle - cornerPoint.endAngle);
        float endAngle = Math.abs(cornerPoint.endAngle - cornerPoint.startAngle);
        cornerPoint.sweepAngle = Math.min(startAngle, endAngle);

        return cornerPoint;
    }

    /**
     * Subtracting 90 degrees turns an edge direction into the direction from the corner centre to
     * that edge. Negatives then wrap by +360, which maps atan2's [-180, 180] into [0, 360).
     */
    private float toDegrees(double angle) {
        float result = (float) Math.toDegrees(angle - (float) (Math.PI / 2));
        if (result < 0) {
            result += 360;
        }
        return result;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Getters return what the last draw cached. The sizes are 0 before the first draw, and the
     * path and points are null after a bounds change until the next draw.
     */
    public float getCornerRadius() {
        return mCornerRadius;
    }

    public float getSize() {
        return mSize;
    }

    public Path getExternalLinePath() {
        return mExternalLinePath;
    }

    public PointF getTriangleTopPoint() {
        return mTriangleTopPoint;
    }

    public PointF getTriangleLeftPoint() {
        return mTriangleLeftPoint;
    }

    public PointF getTriangleRightPoint() {
        return mTriangleRightPoint;
    }
}
