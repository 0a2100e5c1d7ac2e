/*
 * Draws an interactive thermostat control on top of a TempControlDrawable and turns touches into
 * temperature and mode changes. On each frame the drawable paints the background first. The view
 * then reads the drawable's size, corner radius, outer line path and triangle points, and uses
 * them to place the room temperature, a ring marking the set temperature along that path, the up
 * and down chevrons and the heat/cool labels. Drawing also records the hit rectangles for the
 * chevrons and labels, so a touch only acts on areas laid out by an earlier frame. Taps and long
 * presses pass through a GestureDetector into _setTemp, which animates the set temperature with an
 * ObjectAnimator and reports changes to a DeviceTempListener.
 */
package com.evmeza.cool.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.device.TempControlDrawable;

public class DeviceTempControlView extends View{

	public static final int MODE_HEAT = 0;
	public static final int MODE_COLD = 1;

	/**
	 * These values decide which mode labels drawMode builds. Mode labels are drawn and can be
	 * tapped only for SPLIT_TYPE_ALL.
	 */
	public static final int SPLIT_TYPE_HEAT = 1;
	public static final int SPLIT_TYPE_COOL = 2;
	public static final int SPLIT_TYPE_ALL = 3;

	/**
	 * With Celsius, the set temperature moves in 0.5 steps within 15–30 and shows one decimal. Any
	 * other value is treated as Fahrenheit, which steps by 1 within 59–86 and shows no decimals.
	 */
	public static final int TEMP_UNITY_C = 1;
	public static final int TEMP_UNITY_F = 2;

	/**
	 * Fires only for changes the user makes. onTempChanged comes from _setTemp with the clamped
	 * target, and onModeChanged comes from tapping a mode label. The public setters never call it.
	 */
	public interface DeviceTempListener{
		void onTempChanged(float temp, int mode, int tempUnity);
		void onModeChanged(int mode, float temp, int tempUnity);
	}


	/**
	 * Taken from the drawable on every frame. drawTemp places the set-temperature ring along this
	 * path.
	 */
	private Path mExternalLinePath;

	private TempControlDrawable mTempControlDrawable;
	private BitmapDrawable mDeviceOfflineDrawable;
	private Paint mBoldCurvedEdgeLinePaint;
	private Paint mTempCirclePaint;
	private Paint mTempTransparentCirclePaint;
	private Paint mTempTextPaint;
	private Paint mRoomTempTextPaint;
	private Paint mRoomTempDecimalTextPaint;
	private Paint mEnabledModePaint;
	private Paint mDisabledModePaint;
	private Paint mOfflinePaint;

	/**
	 * Reused for both chevrons and reset before each one, so drawing allocates no new path per
	 * frame.
	 */
	private Path mArrowPath = new Path();

	private PointF mTriangleTopPoint = new PointF();
	private PointF mTriangleRightPoint = new PointF();
	private PointF mTriangleLeftPoint = new PointF();

	/**
	 * drawUpDownArrows and drawMode write these hit areas during onDraw, and the gesture listener
	 * reads them. They stay empty until the first enabled, connected frame, so touches do nothing
	 * before it.
	 */
	private RectF mDownTempRect = new RectF();
	private RectF mUpTempRect = new RectF();

	private RectF mCoolModeRect = new RectF();
	private RectF mHeatModeRect = new RectF();

	private GestureDetector mGestureDetector;
	private DeviceTempListener mTempChangeListener;

	private String mHeatModeString;
	private String mCoolModeString;
	private String mOfflineString;

	private Rect mBounds = new Rect();

	/**
	 * The slider range for the current unit. setDeviceTemp rewrites both values on every call,
	 * including every animation frame.
	 */
	private float mMinTemp = 15f;
	private float mMaxTemp = 30f;
	/**
	 * mDeviceTemp is the value that is drawn and animated. mTemp holds the clamped target of the
	 * latest _setTemp and is the value the listener receives.
	 */
	private float mDeviceTemp = mMinTemp;
	private float mTemp = mDeviceTemp;
	private float mRoomTemp = 0;

	private int mSplitType = SPLIT_TYPE_ALL;
	private int mMode = MODE_COLD;

	/**
	 * Every touch event sets this to true, and the start of a long press sets it to false.
	 * _setTemp notifies onTempChanged only while it is true.
	 */
	private boolean mShouldNotifyTempChanged;


	/**
	 * The offline state and an optional second line of text shown by drawOffline. setConnected
	 * updates both together.
	 */
	private boolean mConnected = false;
	private String offlineError;


	private int mDeviceTempUnity = TEMP_UNITY_C;
	private int mRoomTempUnity = TEMP_UNITY_C;

	public DeviceTempControlView(Context context) {
		super(context);
		init(context);
	}

	public DeviceTempControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DeviceTempControlView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(value=21)
	public DeviceTempControlView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	/**
	 * Builds all paints once. Stroke widths are multiplied by the screen density, so the 3-unit
	 * edge line is 3 px at density 1 and 9 px at density 3.
	 */
	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Typefaces are loaded from asset paths held in string resources. The regular face is used
		// for labels and the integral part of the room temperature; the thin face is used for its
		// decimals.
		Typeface regularTypeface =  Typeface.createFromAsset(context.getAssets(),context.getString(R.string.font_regular_path));
		Typeface thinTypeface =  Typeface.createFromAsset(context.getAssets(),context.getString(R.string.font_thin_path));

		mHeatModeString = context.getString(R.string.temp_device_heat_mode);
		mCoolModeString = context.getString(R.string.temp_device_cool_mode);
		mOfflineString = context.getString(R.string.temp_device_offline);
		
		mBoldCurvedEdgeLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBoldCurvedEdgeLinePaint.setColor(Color.WHITE);
		mBoldCurvedEdgeLinePaint.setStyle(Paint.Style.STROKE);
		mBoldCurvedEdgeLinePaint.setStrokeWidth(3f * density);
		mBoldCurvedEdgeLinePaint.setStrokeCap(Paint.Cap.ROUND);
		mBoldCurvedEdgeLinePaint.setStrokeJoin(Paint.Join.ROUND);
		
		mTempCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTempCirclePaint.setStyle(Paint.Style.STROKE);
		mTempCirclePaint.setColor(Color.WHITE);
		mTempCirclePaint.setStrokeWidth(2.5f * density);
		
		mTempTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// CLEAR erases the destination pixels inside the circle before the white ring is stroked
		// on top of them.
		mTempTransparentCirclePaint.setAlpha(255);
		mTempTransparentCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		
		mTempTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTempTextPaint.setColor(Color.WHITE);
		
		mRoomTempTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRoomTempTextPaint.setColor(Color.WHITE);
		mRoomTempTextPaint.setTypeface(regularTypeface);
		
		mRoomTempDecimalTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRoomTempDecimalTextPaint.setColor(Color.WHITE);
		mRoomTempDecimalTextPaint.setTypeface(thinTypeface);

		mEnabledModePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mEnabledModePaint.setColor(Color.WHITE);
		mEnabledModePaint.setTypeface(regularTypeface);
		
		mDisabledModePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mDisabledModePaint.setColor(Color.WHITE);
		// Half opacity marks the mode label that is not selected.
		mDisabledModePaint.setAlpha(128);
		mDisabledModePaint.setTypeface(regularTypeface);

		mOfflinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mOfflinePaint.setColor(Color.WHITE);
		mOfflinePaint.setTypeface(regularTypeface);

		
		mGestureDetector = new GestureDetector(context, mGestureListener);
		
		mTempControlDrawable = new TempControlDrawable(context);
		// The cast requires the resource to be a bitmap. CENTER gravity draws the bitmap at its
		// own size in the middle of the bounds set in drawOffline, rather than stretching it.
		mDeviceOfflineDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_device_offline);
		mDeviceOfflineDrawable.setGravity(Gravity.CENTER);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The drawable covers the whole view, the same 0,0,w,h rectangle that onDraw stores in
		// mBounds.
		mTempControlDrawable.setBounds(0, 0, w, h);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mBounds.set(0, 0, getWidth(), getHeight());
		
		// The geometry getters are read after the drawable draws, on every frame, so the marker,
		// chevrons and hit areas follow its current layout.
		mTempControlDrawable.draw(canvas);
		float cornerRadius = mTempControlDrawable.getCornerRadius();
		float size = mTempControlDrawable.getSize();
		mExternalLinePath = mTempControlDrawable.getExternalLinePath();
		mTriangleTopPoint = mTempControlDrawable.getTriangleTopPoint();
		mTriangleLeftPoint = mTempControlDrawable.getTriangleLeftPoint();
		mTriangleRightPoint = mTempControlDrawable.getTriangleRightPoint();
		
		// A disabled view shows only the room temperature. An enabled but offline view shows the
		// offline icon and text. Only an enabled, connected view gets the full controls. Sizes are
		// fractions of the drawable size: with size 400, the room temperature text is 100, the
		// set-temperature text is 34 and each chevron is 40 wide.
		if(isEnabled()){
			if(isConnected()){

				drawRoomTemp(canvas, 0.25f * size);
				drawTemp(canvas, mExternalLinePath, 0.55f * cornerRadius,  0.085f * size);

				drawUpDownArrows(canvas, 0.10f * size, 0.35f * size, 0.18f * size);

				if(mSplitType == SPLIT_TYPE_ALL){
					drawMode(canvas, 0.09f * size);
				}

			}else{
				drawOffline(canvas, size*0.4f);
			}
		}else{
			drawRoomTemp(canvas, 0.25f * size);
		}
	}

	/**
	 * Fits the icon in a box that is size wide and runs from 0.8 × size above the centre to 0.1 ×
	 * size below it. With size 200, the icon spans from centre − 160 to centre + 20. The offline
	 * text is centred 0.55 × size below the centre.
	 */
	private void drawOffline(Canvas canvas, float size) {
		mDeviceOfflineDrawable.setBounds((int)(mBounds.centerX() - size * 0.5f), (int)(mBounds.centerY() - size * 0.8f), (int)(mBounds.centerX() + size * 0.5f), (int)(mBounds.centerY() + size * 0.1f));
		mDeviceOfflineDrawable.draw(canvas);

		mOfflinePaint.setTextSize(0.25f * size);

		float x = mBounds.centerX() - mOfflinePaint.measureText(mOfflineString) * 0.5f;
		float y = (int)(mBounds.centerY() + size * 0.55f - (mTempTextPaint.descent() + mTempTextPaint.ascent()) * 0.5f);

		canvas.drawText(mOfflineString, x, y, mOfflinePaint);

		if(offlineError != null){
			x = mBounds.centerX() - mOfflinePaint.measureText(offlineError) * 0.5f;
			// The error line sits a fixed 90 pixels below the offline text, with no density
			// scaling. It is skipped when no error was given.
			canvas.drawText(offlineError, x, y + 90f, mOfflinePaint);
		}
	}

	/**
	 * Maps mDeviceTemp linearly to a distance along the path. In Celsius, 22.5 gives (22.5 − 15) /
	 * (30 − 15) = 0.5, so the ring sits halfway along the path.
	 */
	private void drawTemp(Canvas canvas, Path path, float radius, float textSize) {
		PathMeasure pathMeasure = new PathMeasure(path, false);
		float pathLenghtPercent = (mDeviceTemp - mMinTemp)/ (mMaxTemp - mMinTemp);
		float[] tempCirclePosition = new float[2];
		// Only the position is needed, so the tangent output is null.
		pathMeasure.getPosTan(pathMeasure.getLength() * pathLenghtPercent,tempCirclePosition, null);

		float x = tempCirclePosition[0];
		float y = tempCirclePosition[1];

		canvas.drawCircle(x, y, radius, mTempTransparentCirclePaint);
		canvas.drawCircle(x, y, radius, mTempCirclePaint);

		String tempString;
		if(mDeviceTempUnity == TEMP_UNITY_C){
			tempString = String.format("%.1f˚", mDeviceTemp);
		}else{
			tempString = String.format("%.0f˚", mDeviceTemp);
		}

		mTempTextPaint.setTextSize(textSize);
		float tempX = x - mTempTextPaint.measureText(tempString) * 0.5f;
		// Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
		// until the glyphs are centred vertically on the ring's centre.
		float tempY = (int) (y - (mTempTextPaint.descent() + mTempTextPaint.ascent()) * 0.5f);

		canvas.drawText(tempString, tempX, tempY, mTempTextPaint);
	}

	private void drawRoomTemp(Canvas canvas, float textSize) {
		mRoomTempTextPaint.setTextSize(textSize);
		mRoomTempDecimalTextPaint.setTextSize(textSize);
		int unity = mRoomTempUnity;
		if(unity == TEMP_UNITY_C) {

			String roomTemperatureString = String.format("%.1f˚", mRoomTemp);
			// String.format uses the default locale, so the decimal separator may be a comma or a
			// point; whichever one appears splits the text. For 23.5 the parts are "23" and "5˚".
			int separationIdx = roomTemperatureString.indexOf(',') > 0 ? roomTemperatureString.indexOf(',') : roomTemperatureString.indexOf('.');
			String integralPart = roomTemperatureString.substring(0, separationIdx);
			String roomTemperatureSeparator = ",";
			String decimalPart = roomTemperatureString.substring(separationIdx + 1);

			float delta = 0.96f;
			// A comma is always drawn, whatever the locale, slightly right of centre (× 1.025).
			// The integral part is right-aligned against it, and the decimal part follows in the
			// thin typeface.
			float tempX = ((mBounds.centerX() - mRoomTempTextPaint.measureText(roomTemperatureSeparator) * 0.5f) * 1.025f);
			// Centres the text on 1.05 × the vertical centre and then scales the result by 0.96.
			// With centerY 300, ascent −48 and descent 12, the baseline is (315 + 18) × 0.96 ≈
			// 320.
			float tempY = ((mBounds.centerY() * 1.05f - (mRoomTempTextPaint.descent() + mRoomTempTextPaint.ascent()) * 0.5f) * delta);

			canvas.drawText(roomTemperatureSeparator, tempX, tempY, mRoomTempTextPaint);
			canvas.drawText(integralPart, tempX - mRoomTempTextPaint.measureText(integralPart), tempY, mRoomTempTextPaint);
			canvas.drawText(decimalPart, tempX + mRoomTempTextPaint.measureText(roomTemperatureSeparator), tempY, mRoomTempDecimalTextPaint);

		}else {
			String roomTemperatureString = String.format("%.0f˚", mRoomTemp);

			float delta = 0.96f;
			float tempX = mBounds.centerX() - mRoomTempTextPaint.measureText(roomTemperatureString) / 2;
			float tempY = (mBounds.centerY() * 1.05f - (mRoomTempTextPaint.descent() + mRoomTempTextPaint.ascent()) * 0.5f) * delta;

			canvas.drawText(roomTemperatureString, tempX, tempY, mRoomTempTextPaint);
		}
	}

	/**
	 * The left chevron is a V whose middle point is lowest, so it points down. The right chevron's
	 * middle point is highest, so it points up. Both sit distanceY above the drawable's triangle
	 * corners and distanceX inward from them.
	 */
	private void drawUpDownArrows(Canvas canvas, float triangleSize, float distanceX, float distanceY) {
		mArrowPath.reset();
		mArrowPath.moveTo(mTriangleLeftPoint.x + distanceX, mTriangleLeftPoint.y - distanceY - triangleSize * 0.5f);
		mArrowPath.lineTo(mTriangleLeftPoint.x + distanceX +	triangleSize * 0.5f, mTriangleLeftPoint.y - distanceY);
		mArrowPath.lineTo(mTriangleLeftPoint.x + distanceX +	triangleSize, mTriangleLeftPoint.y - distanceY - triangleSize * 0.5f);
		canvas.drawPath(mArrowPath, mBoldCurvedEdgeLinePaint);

		mArrowPath.reset();
		mArrowPath.moveTo(mTriangleRightPoint.x - distanceX, mTriangleRightPoint.y - distanceY);
		mArrowPath.lineTo(mTriangleRightPoint.x - distanceX - triangleSize * 0.5f, mTriangleRightPoint.y - distanceY - triangleSize * 0.5f);
		mArrowPath.lineTo(mTriangleRightPoint.x - distanceX - triangleSize, mTriangleRightPoint.y - distanceY);
		canvas.drawPath(mArrowPath, mBoldCurvedEdgeLinePaint);

		// Each hit area is a square three triangleSize wide. It extends one triangleSize past each
		// side of its chevron, one below it, and one and a half above it. With triangleSize 40,
		// each area is 120 px square.
		mDownTempRect.set(
						mTriangleLeftPoint.x + distanceX - triangleSize,
						mTriangleLeftPoint.y - distanceY - triangleSize * 2, 
						mTriangleLeftPoint.x + distanceX + triangleSize * 2,
						mTriangleLeftPoint.y - distanceY + triangleSize);
		
		mUpTempRect.set(
						mTriangleRightPoint.x - distanceX - triangleSize * 2,
						mTriangleRightPoint.y - distanceY - triangleSize * 2,
						mTriangleRightPoint.x - distanceX + triangleSize,
						mTriangleRightPoint.y - distanceY + triangleSize);
	}

	/**
	 * Lays out the heat label and then the cool label as one line, centred horizontally at 1.3 ×
	 * the vertical centre; the two added spaces separate them. When neither mode is selected, both
	 * labels use the same disabled Paint, so the same size is set on it twice.
	 */
	private void drawMode(Canvas canvas, float spotGuideTextSize) {
		
		// A label is empty when the split type excludes its mode. onDraw calls this only for
		// SPLIT_TYPE_ALL, so both labels are present.
		String coolStringTemporary = (mSplitType == SPLIT_TYPE_ALL || mSplitType == SPLIT_TYPE_COOL) ? "  " + mCoolModeString : "";
		String heatStringTemporary = (mSplitType == SPLIT_TYPE_ALL || mSplitType == SPLIT_TYPE_HEAT) ? mHeatModeString + "  " : "";
		
		Paint coolPaint = mMode == MODE_COLD ? mEnabledModePaint : mDisabledModePaint;
		Paint heatPaint = mMode == MODE_HEAT ? mEnabledModePaint : mDisabledModePaint;
		
		coolPaint.setTextSize(spotGuideTextSize);
		heatPaint.setTextSize(spotGuideTextSize);
		
		float coolWiddth = coolPaint.measureText(coolStringTemporary);
		float heatWiddth = heatPaint.measureText(heatStringTemporary);
		float x = mBounds.centerX() - (coolWiddth + heatWiddth) / 2;
		
		float heatX = x;
		float coolX = x+heatWiddth;
		float y = mBounds.centerY() * 1.3f;
		
		canvas.drawText(heatStringTemporary, heatX, y, heatPaint);
		canvas.drawText(coolStringTemporary, coolX, y, coolPaint);

		float heatHeight = heatPaint.descent() - heatPaint.ascent();
		float coolHeight= coolPaint.descent() - coolPaint.ascent();
		// The heat area extends 30% of its width to the left and ends where the cool label begins.
		// The cool area starts there and reaches 1.3 × its width. Both span one text height above
		// and below the baseline. RectF.contains excludes the right edge, so the shared edge at
		// coolX belongs to the cool area.
		mHeatModeRect.set(heatX - 0.3f * heatWiddth, y - heatHeight, coolX, y + heatHeight);
		mCoolModeRect.set(coolX, y - coolHeight, coolX + 1.3f * coolWiddth, y + coolHeight);
	}

	/**
	 * Every event turns notification back on before the detector runs. If the detector does not
	 * consume a release or cancel, the repeat listener is dropped. The animator already running
	 * still fires its end callback once; that callback steps one more time and, with no repeat
	 * listener set, reports the result to the listener.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		int action = event.getAction();
		mShouldNotifyTempChanged = true;
		if (!mGestureDetector.onTouchEvent(event)) {
			// releasing the finger stops the long press repeat
			if (action == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				mTempAnimatorListener = null;
				handled = true;
			}
		} else
			handled = true;
		return handled;
	}
	
	private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener()
	{
		// Returning true for the down event makes onTouchEvent return true, so the view keeps
		// receiving the rest of the gesture.
		@Override
		public boolean onDown(MotionEvent e)
		{
			return true;
		}
		
		// Clears any repeat and ignores taps while the view is disabled or offline. Hit areas are
		// checked in this order: down, up, cool, heat. Chevron taps step by 0.5 in Celsius and by
		// 1 otherwise. Label taps count only for SPLIT_TYPE_ALL and report onModeChanged with the
		// current temperature.
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			mTempAnimatorListener = null;
			if (!isEnabled() || !isConnected()) {
				return true;
			}
			float x = e.getX();
			float y = e.getY();

			if (mDownTempRect.contains(x, y)) {
				if (mDeviceTempUnity == TEMP_UNITY_C) {
					_setTemp(mDeviceTemp - 0.5f);
				} else {
					_setTemp(mDeviceTemp - 1);
				}
			} else if (mUpTempRect.contains(x, y)) {
				if (mDeviceTempUnity == TEMP_UNITY_C) {
					_setTemp(mDeviceTemp + 0.5f);
				} else {
					_setTemp(mDeviceTemp + 1);
				}
			} else if (mSplitType == SPLIT_TYPE_ALL && mCoolModeRect.contains(x, y)) {
				setMode(DeviceTempControlView.MODE_COLD);
				if (mTempChangeListener != null) {
					mTempChangeListener.onModeChanged(DeviceTempControlView.MODE_COLD, mDeviceTemp, mDeviceTempUnity);
				}
			} else if (mSplitType == SPLIT_TYPE_ALL && mHeatModeRect.contains(x, y)) {
				setMode(DeviceTempControlView.MODE_HEAT);
				if (mTempChangeListener != null) {
					mTempChangeListener.onModeChanged(DeviceTempControlView.MODE_HEAT, mDeviceTemp, mDeviceTempUnity);
				}
			}
			return true;
		}
		
		// Choosing a repeat listener before the first _setTemp makes that animation linear, 100 ms
		// long and silent. Its end triggers the next step, so the value moves about ten steps per
		// second until release. Only this first step is 0.5 in Celsius; every repeat steps by 1.
		@Override
		public void onLongPress(MotionEvent e)
		{
			mShouldNotifyTempChanged = false;
			mTempAnimatorListener = null;
			if (!isEnabled() || !isConnected()) {
				return;
			}
			if (mDownTempRect.contains(e.getX(), e.getY())) {
				mTempAnimatorListener = mDownTempAnimationListener;

				if (mDeviceTempUnity == TEMP_UNITY_C) {
					_setTemp(mDeviceTemp - 0.5f);
				} else {
					_setTemp(mDeviceTemp - 1);
				}
			} else if (mUpTempRect.contains(e.getX(), e.getY())) {
				mTempAnimatorListener = mUpTempAnimationListener;

				if (mDeviceTempUnity == TEMP_UNITY_C) {
					_setTemp(mDeviceTemp + 0.5f);
				} else {
					_setTemp(mDeviceTemp + 1);
				}
			}
		}
	};
	
	/**
	 * Non-null only while a long press repeats. _setTemp attaches it to each new animator.
	 */
	private Animator.AnimatorListener mTempAnimatorListener = null;
	private final Animator.AnimatorListener mDownTempAnimationListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// Calling _setTemp again attaches this same listener to the next animator, which keeps
			// the loop going until onTouchEvent or a new gesture clears mTempAnimatorListener.
			_setTemp(mDeviceTemp - 1);
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	};
	
	private final Animator.AnimatorListener mUpTempAnimationListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// The upward counterpart of the down loop; each finished animation raises the value by
			// one more.
			_setTemp(mDeviceTemp + 1);
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	};

	public float getDeviceTemp() {
		return mDeviceTemp;
	}

	/**
	 * Every animation frame of _setTemp lands here, so the range is reset and clamping applies on
	 * every frame.
	 */
	public void setDeviceTemp(float deviceTemp){
		setDeviceTemp(deviceTemp, mDeviceTempUnity);
	}

	/**
	 * Resets the range from the unit, then clamps: 12 in Celsius becomes 15, and 90 in Fahrenheit
	 * becomes 86. Any unit other than Celsius gets the Fahrenheit range. The listener is not
	 * notified.
	 */
	public void setDeviceTemp(float deviceTemp, int unity) {
		if(unity == TEMP_UNITY_C){
			mMinTemp = 15f;
			mMaxTemp = 30f;
		}else {
			mMinTemp = 59f;
			mMaxTemp = 86f;
		}
		mDeviceTemp = Math.max(deviceTemp, mMinTemp);
		mDeviceTemp = Math.min(mDeviceTemp, mMaxTemp);
		mDeviceTempUnity = unity;
		invalidate();
	}

	public float getRoomTemp(){
		return mRoomTemp;
	}

	/**
	 * The room temperature is not clamped; the unit only chooses between one decimal and none.
	 */
	public void setRoomTemp(float roomTemp, int unity){
		mRoomTemp = roomTemp;
		mRoomTempUnity = unity;
		invalidate();
	}

	public int getMode() {
		return mMode;
	}

	/**
	 * Does not notify the listener; the tap handler calls onModeChanged itself.
	 */
	public void setMode(int mMode) {
		this.mMode = mMode;
		invalidate();
	}

	public int getSplitType() {
		return mSplitType;
	}

	public void setSplitType(int splitType) {
		this.mSplitType = splitType;
		invalidate();
	}

	/**
	 * Snaps the value, stores a clamped copy in mTemp, then animates from the current value to the
	 * snapped target. The target itself is not clamped, but setDeviceTemp clamps every frame. In
	 * Celsius from 20.3, a down tap gives 19.8, which snaps to about 19.5; an up tap gives 20.8,
	 * which snaps to about 21.0.
	 */
	private void _setTemp(float temp)
	{
		// snap to a 0.5 step: up when increasing, down when decreasing
		temp = mDeviceTemp < temp ? ((temp % 0.5f) > 0 ? temp + 0.5f - temp % 0.5f : temp ) : temp - temp % 0.5f;
		mTemp = Math.min(mMaxTemp, Math.max(mMinTemp, temp));

		// A plain step runs 200 ms with accelerate-decelerate easing and notifies at once. A
		// repeating step runs 100 ms, linear, without notifying.
		int animatonDuration = 200;

		// animates through setDeviceTemp(float)
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "DeviceTemp", temp);
		if (mTempAnimatorListener != null) {
			animator.addListener(mTempAnimatorListener);
			animator.setInterpolator(new LinearInterpolator());
			animatonDuration = 100;
		} else {
			// The listener is told the clamped target before the animation starts, not the
			// intermediate values.
			if (mShouldNotifyTempChanged && mTempChangeListener != null) {
				mTempChangeListener.onTempChanged(mTemp, mMode, mDeviceTempUnity);
			}
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
		}

		animator.setDuration(animatonDuration);
		animator.start();
	}

	public DeviceTempListener getTempChangeListener() {
		return mTempChangeListener;
	}

	public void setTempChangeListener(DeviceTempListener tempChangeListener) {
		this.mTempChangeListener = tempChangeListener;
	}

	public boolean isConnected() {
		return mConnected;
	}

	/**
	 * Passing null as the error shows only the offline icon and text.
	 */
	public void setConnected(boolean connected, String offlineError) {
		this.mConnected = connected;
		this.offlineError = offlineError;
		invalidate();
	}

}
