/*
 * Fills its bounds with a two-color gradient, either radial or linear in one direction, and can
 * draw 50 faint circles at random spots on top. The shader and circles are built lazily in draw
 * when the bounds differ from the last ones seen, and again right away by the color and style
 * setters and by drawBubbles once bounds are known. Each rebuild resets the paint color to the end
 * color but keeps the alpha set through setAlpha.
 */
package com.evmeza.cool.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class GradientDrawable extends Drawable {
	
	/**
	 * Radial gradients reach 0.9 of the shorter side: for 1080x1920 bounds the radius is 972 px,
	 * and the CLAMP mode paints the end color beyond it.
	 */
	private static final float RADIUS_FACTOR = 0.9f;
	private static final int nBubbles = 50;
    /**
     * Bubble radius is a random fraction of 0.5% of the width, so at most 5.4 px on a 1080 px wide
     * bounds.
     */
    private static final float BUBBLE_FACTOR = 0.005f;
    private List<Bubble> mBubbles;
	
	public enum GRADIENT_STYLE {RADIAL, LINEAR_HORIZONTAL, LINEAR_VERTICAL};
	
	private Paint mBackgroundPaint;
    private Paint mBubblePaint;
	private GRADIENT_STYLE mStyle;
	private Rect mBounds;
	private boolean mustDrawBubbles;
	
	private int mStartColor;
	private int mEndColor;	
	private int mBubbleColor;
	
	public GradientDrawable(){
		mStyle = GRADIENT_STYLE.LINEAR_VERTICAL;
		
		mustDrawBubbles = false;
		mStartColor = 0xFFC26E61;
		mEndColor = 0xFF592440;
		mBubbleColor = 0x22FFFFFF;
		
		mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);

        mBubblePaint = new Paint();
        mBubblePaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBubblePaint.setColor(mBubbleColor);

	}
	
	public GradientDrawable(GRADIENT_STYLE style){
		this();
		mStyle = style;
	}
	

    /**
     * New random bubble positions are picked on each call, so the circles move whenever the
     * bounds, colors or style change.
     */
    public void recalculateThings(Rect rect){
		Shader shader = getGradient(rect);
		mBackgroundPaint.setShader(shader);
        // With a shader set, only the paint's alpha affects the fill.
        setPaintColorKeepingAlpha(mEndColor);
        if (mustDrawBubbles) {
            mBubbles = new ArrayList<>();
            for (int i=0; i< nBubbles; i++) {
                mBubbles
                        .add(new Bubble((float) Math.random() * rect.width(),
                                (float) Math.random() * rect.height(),
                                (float) Math.random() * rect.width() * BUBBLE_FACTOR)
                        );
            }
        }
	}
	
	/**
	 * If the rect is not square then we take the minimum of the size
	 */
	private Shader getGradient(Rect rect){
		// Linear gradients span the full height or width from 0; the radial one is centered on the
		// rect.
		final int size = Math.min(rect.height(), rect.width());
		Shader shader = null;
		if ( mStyle == GRADIENT_STYLE.RADIAL ){
			shader = new RadialGradient(rect.exactCenterX(), rect.exactCenterY(), size * RADIUS_FACTOR, 
					mStartColor, mEndColor, Shader.TileMode.CLAMP);
		}
		else if (mStyle == GRADIENT_STYLE.LINEAR_VERTICAL){
			shader = new LinearGradient(0.f, 0.f, 0.f, rect.height(), 
					mStartColor, mEndColor, Shader.TileMode.CLAMP);
		}
		else {
			// The remaining style, LINEAR_HORIZONTAL, runs from left to right.
			shader = new LinearGradient(0.f, 0.f, rect.width(), 0.f, 
					mStartColor, mEndColor, Shader.TileMode.CLAMP);
		}
		return shader;
	}

    public int getStartColor(){
		return mStartColor;
	}
	
	public void setStartColor(int startColor){
		mStartColor = startColor;
		// Before the first draw mBounds is null, so only the field is stored and draw builds the
		// shader later.
		if ( mBackgroundPaint != null && mBounds != null ){
			Shader shader = getGradient(mBounds);
			mBackgroundPaint.setShader(shader);
			setPaintColorKeepingAlpha(mEndColor);
		}
		invalidateSelf();
	}
	
	public int getEndColor(){
		return mEndColor;
	}
	
	public void setEndColor(int endColor) {
		mEndColor = endColor;
		if ( mBackgroundPaint != null && mBounds != null ){
			Shader shader = getGradient(mBounds);
			mBackgroundPaint.setShader(shader);
			setPaintColorKeepingAlpha(mEndColor);
		}
		invalidateSelf();
	}
	
	public void setStartAndEndColors(int startColor, int endColor){
		mStartColor = startColor;
		mEndColor = endColor;
		if ( mBackgroundPaint != null && mBounds != null ){
			Shader shader = getGradient(mBounds);
			mBackgroundPaint.setShader(shader);
			setPaintColorKeepingAlpha(mEndColor);
		}
		invalidateSelf();
	}
	
	public void setStyle(GRADIENT_STYLE style){
		// An unchanged style does nothing, not even invalidate.
		if ( mStyle != style ){
			mStyle = style;
			if ( mBackgroundPaint != null && mBounds != null ){
				Shader shader = getGradient(mBounds);
				mBackgroundPaint.setShader(shader);
				setPaintColorKeepingAlpha(mEndColor);
			}
			invalidateSelf();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		Rect rect = getBounds();
		// The first draw always rebuilds, since mBounds starts null and Rect.equals(null) is
		// false.
		if ( !rect.equals(mBounds) ){

			// keep a copy, the drawable may reuse its bounds instance
			mBounds = new Rect(rect);
			recalculateThings(mBounds);
		}

        canvas.drawRect(mBounds, mBackgroundPaint);
        if (mustDrawBubbles) {
            drawBubbles(canvas);
        }
	}

    /**
     * draw only rebuilds when the bounds change, so enabling bubbles after a draw must create the
     * list here or drawBubbles would find none.
     */
    public void drawBubbles(boolean enabled) {
       mustDrawBubbles = enabled;

        if (mBounds!=null) {
            recalculateThings(mBounds);
        }
        invalidateSelf();
    }

    private void drawBubbles(Canvas canvas) {
        for(Bubble bubble: mBubbles) {
            canvas.drawCircle(bubble.centerX, bubble.centerY, bubble.radius, mBubblePaint);
        }
    }

	@Override
	public void setAlpha(int alpha) {
		// Only the gradient paint takes this alpha and the color filter; bubbles keep their own
		// translucent color.
		mBackgroundPaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mBackgroundPaint.setColorFilter(cf);
	}

	/**
	 * Paint.setColor also sets the alpha, so the alpha given to setAlpha is put back.
	 */
	private void setPaintColorKeepingAlpha(int color) {
		int alpha = mBackgroundPaint.getAlpha();
		mBackgroundPaint.setColor(color);
		mBackgroundPaint.setAlpha(alpha);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
	
	
	@Override
	public GradientDrawable clone(){
		// The copy takes the style and both colors; having no bounds yet, it builds its shader on
		// its first draw.
		GradientDrawable drawable = new GradientDrawable(mStyle);
		drawable.setStartColor(mStartColor);
		drawable.setEndColor(mEndColor);
		return drawable;
	}

    private static class Bubble {
        public float centerX;
        public float centerY;
        public float radius;

        public Bubble(float centerx, float centery, float radius) {
            this.centerX = centerx;
            this.centerY = centery;
            this.radius = radius;
        }
    }


}
