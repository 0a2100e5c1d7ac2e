/*
 * An EditText that can fill itself with the locality of the device's location. Tapping the right
 * GPS icon starts the lookup. So does leaving the field or running an IME action while "aqui",
 * "aquí" or "here" is typed. The lookup asks a PermissionsController host for fine location, swaps
 * the icon for a spinner and looks for a good enough last known fix, which is reverse geocoded on
 * a background thread into the text. Otherwise a one-off update is requested through a
 * token-tagged PendingIntent broadcast, and a 10 second handler timeout cancels it and restores
 * the icon.
 */
package com.evmeza.cool.ui.widget;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.PermissionListener;
import com.evmeza.cool.ui.common.controller.PermissionsController;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

public class UbicableEditText extends EditText {

    /**
     * The PendingIntent and the receiver's filter both use this action, and they must match for
     * the single update to arrive.
     */
    protected static String SINGLE_LOCATION_UPDATE_ACTION = "com.evmeza.cool.SINGLE_LOCATION_UPDATE_ACTION";
    private static final String EXTRA_UPDATE_TOKEN = "com.evmeza.cool.extra.UPDATE_TOKEN";
    /**
     * Random per class load and shared by every instance; the receiver ignores broadcasts that
     * lack it.
     */
    private static final String UPDATE_TOKEN = UUID.randomUUID().toString();
    static final int DRAWABLE_LEFT = 0;
    static final int DRAWABLE_TOP = 1;
    static final int DRAWABLE_RIGHT = 2;
    static final int DRAWABLE_BOTTOM = 3;

    private Location mLocation;
    private Geocoder mGeocoder;
    private Drawable mGpsDrawable;
    private GestureDetector mGestureDetector;
    /**
     * Runs mStopLocationRunnable 10 seconds after a single update request, unless a delivered fix
     * removes it first.
     */
    private Handler mLocationHandler = new Handler();
    private LocationManager mLocationManager;
    private Criteria mLocationCriteria;
    private PendingIntent mSingleUpatePI;
    /**
     * Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered. The flag is set on register and cleared before unregistering.
     */
    private boolean mReceiverRegistered;

    private final TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The mask strips flag bits, so any real action such as Done, Go or Next runs the
            // keyword check. Returning false leaves the default action handling in place.
            if ((actionId &  EditorInfo.IME_MASK_ACTION) != EditorInfo.IME_ACTION_UNSPECIFIED) {
                checkHereString();
            }
            return false;
        }
    };

    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener(){

        @Override
        public boolean onDown(MotionEvent e) {
            boolean result = true;
            // The right drawable's width sets the tap area; with a view 300 wide and an icon 48
            // wide, a down at x >= 252 starts geolocation. It fires on the down itself, not on a
            // completed tap.
            if(e.getX() >= (getWidth() - getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                geoLocate();
            } else if (!isEnabled()) {
                if (mLocationManager != null && mLocationListener != null) {
                    mLocationManager.removeUpdates(mLocationListener);
                }
                if (mLocationHandler != null && mStopLocationRunnable != null) {
                    mLocationHandler.removeCallbacks(mStopLocationRunnable);
                }
                if (TextUtils.isEmpty(getText())) {
                    reset();
                }
            } else {
                // The default onDown returns false, so ordinary downs continue to EditText's own
                // touch handling.
                result = super.onDown(e);
            }
            return result;
        }
    };
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // A true result from the detector consumes the event. A down on the icon therefore
            // never reaches EditText's own touch handling.
            return mGestureDetector.onTouchEvent(event);
        }
    };
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit, including the setText(null) calls in this class, clears a shown error and
            // drops a left drawable while keeping the right one.
            if (!TextUtils.isEmpty(getError())) {
                setError(null);
            }
            Drawable drawableLeft = getCompoundDrawables()[DRAWABLE_LEFT];
            if (drawableLeft != null) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getCompoundDrawables()[DRAWABLE_RIGHT], null);
            }
        }
    };

    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                checkHereString();
            }

        }
    };


    public UbicableEditText(Context context) {
        super(context);
        init(context);
    }

    public UbicableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UbicableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UbicableEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * These replace the view's single touch, focus-change and editor-action listeners. A caller
     * that sets its own listener afterwards switches off the icon and keyword handling.
     */
    private void init(Context context) {
        setOnTouchListener(mOnTouchListener);
        addTextChangedListener(mTextWatcher);
        setOnFocusChangeListener(mOnFocusChangeListener);
        setOnEditorActionListener(mOnEditorActionListener);

        mGeocoder = new Geocoder(context);
        mGestureDetector = new GestureDetector(context, mGestureListener);
        mGpsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_gps);
        setCompoundDrawablesWithIntrinsicBounds(null, null, mGpsDrawable, null);

        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mLocationCriteria = new Criteria();
        mLocationCriteria.setAccuracy(Criteria.ACCURACY_FINE);
        Intent updateIntent = new Intent(SINGLE_LOCATION_UPDATE_ACTION);
        // Limited to this app's package. Request code 0 and an identical intent give every
        // instance the same PendingIntent, and FLAG_UPDATE_CURRENT only refreshes its extras.
        updateIntent.setPackage(context.getPackageName());
        updateIntent.putExtra(EXTRA_UPDATE_TOKEN, UPDATE_TOKEN);
        mSingleUpatePI = PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    }


    /**
     * Nothing happens unless the context is a PermissionsController that grants fine location. The
     * spinner then stays until a geocode result or the timeout calls reset.
     */
    private void geoLocate() {
        checkLocationPermission(getContext(), new Runnable() {
            @Override
            public void run() {
                // Called with (0, 0), any fix with accuracy above 0, or no fix at all, triggers a
                // single update request and a null result. The text is then kept, and the fix
                // arrives later through singleUpdateReceiver.
                mLocation = getLastBestLocation(0, 0);

                AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.spinner_animation);
                setCompoundDrawablesWithIntrinsicBounds(null, null, animationDrawable, null);
                animationDrawable.start();

                if (mLocation != null) {
                    setText(null);
                    new GeocoderAsynkTask(mOnGeocoderFinished, mGeocoder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mLocation);
                }
            }
        });
    }

    private void checkHereString() {
        try {
            // The trim and case-insensitive compare make " Here " match. Any exception in the
            // check is swallowed and leaves the text unchanged.
            final String enterdString = getText().toString().trim();
            if ("aqui".equalsIgnoreCase(enterdString) ||
                "aquí".equalsIgnoreCase(enterdString) ||
                    "here".equalsIgnoreCase(enterdString)) {
                geoLocate();
            }
        } catch (Exception ex) {

        }
    }


    @Override
    public void setError(CharSequence error, Drawable icon) {
        // Whatever icon is passed, the error shows the GPS icon. This includes TextView's
        // one-argument setError, which delegates here.
        super.setError(error, mGpsDrawable);
    }


    /**
     * Returns the most accurate and timely previously detected location.
     * Where the last result is beyond the specified maximum distance or
     * latency, a one-off location update is requested, delivered through
     * {@link #singleUpdateReceiver}, and null is returned.
     * @param minDistance Minimum distance before we require a location update.
     * @param minTime Time limit that an existing location must exceed to be accepted.
     * @return The most accurate and / or timely previously detected location, or null.
     */
    public Location getLastBestLocation(int minDistance, long minTime) {
        Location bestResult = null;
        // MAX_VALUE accuracy marks that no fix newer than minTime has been found yet, and
        // MIN_VALUE time lets any fix beat the start.
        float bestAccuracy = Float.MAX_VALUE;
        long bestTime = Long.MIN_VALUE;

        // Iterate through all the providers on the system, keeping
        // note of the most accurate result within the acceptable time limit.
        // If no result is found within maxTime, return the newest Location.
        List<String> matchingProviders = mLocationManager.getAllProviders();
        for (String provider: matchingProviders) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null) {
                float accuracy = location.getAccuracy();
                long time = location.getTime();

                // Fixes newer than minTime compete on accuracy, and the smaller radius wins. Older
                // fixes count only while no newer one has been found, and then the newest of them
                // wins. With minTime 0 every real fix is newer, so a 20 m fix beats a 50 m one. A
                // time exactly equal to minTime matches neither branch.
                if (time > minTime && accuracy < bestAccuracy) {
                    bestResult = location;
                    bestAccuracy = accuracy;
                    bestTime = time;
                }
                else if (time < minTime &&
                        bestAccuracy == Float.MAX_VALUE && time > bestTime){
                    bestResult = location;
                    bestTime = time;
                }
            }
        }
        // If the best result is beyond the allowed time limit, or the accuracy of the
        // best result is wider than the acceptable maximum distance, request a single update.
        if (mLocationListener != null && (bestTime < minTime || bestAccuracy > minDistance)) {
            IntentFilter locIntentFilter = new IntentFilter(SINGLE_LOCATION_UPDATE_ACTION);
            getContext().registerReceiver(singleUpdateReceiver, locIntentFilter);
            mReceiverRegistered = true;
            mLocationManager.requestSingleUpdate(mLocationCriteria, mSingleUpatePI);
            // If a fix arrives first, mLocationListener removes this timeout.
            mLocationHandler.postDelayed(mStopLocationRunnable, 10 * DateUtils.SECOND_IN_MILLIS);
            bestResult = null;
        }
        return bestResult;
    }

    /**
     * Stores the location and, with withGeocoder, clears the text so the locality can replace it
     * later. Without it, the text is left unchanged.
     */
    public void setLocation(Location destination, boolean withGeocoder) {
        mLocation = destination;
        if (withGeocoder) {
            setText(null);
            new GeocoderAsynkTask(mOnGeocoderFinished, mGeocoder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mLocation);
        }
    }

    /**
     * Update removal runs only through a granted permission check. Unregistering the receiver and
     * resetting the field to the GPS icon happen either way.
     */
    private Runnable mStopLocationRunnable = new Runnable() {
        @Override
        public void run() {

            checkLocationPermission(getContext(), new Runnable() {
                @Override
                public void run() {
                    mLocationManager.removeUpdates(mLocationListener);
                    mLocationManager.removeUpdates(mSingleUpatePI);
                }
            });
            unregisterSingleUpdateReceiver();
            reset();
        }
    };

    private void unregisterSingleUpdateReceiver() {
        // The flag is cleared first, so a second call is a no-op.
        if (mReceiverRegistered) {
            mReceiverRegistered = false;
            getContext().unregisterReceiver(singleUpdateReceiver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending timeout and the receiver so that neither outlives the view's window.
        mLocationHandler.removeCallbacks(mStopLocationRunnable);
        unregisterSingleUpdateReceiver();
        super.onDetachedFromWindow();
    }

    /**
     * setText(null) also triggers the text watcher. The spinner is then replaced by a fresh GPS
     * drawable loaded from resources.
     */
    private void reset() {
        setText(null);
        Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.ic_gps);
        setCompoundDrawablesWithIntrinsicBounds( null, null, d, null);
    }

    /**
     * Receives the single location update requested in {@link #getLastBestLocation(int, long)}.
     */
    protected BroadcastReceiver singleUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without this token returns early and leaves the receiver registered.
            if (!UPDATE_TOKEN.equals(intent.getStringExtra(EXTRA_UPDATE_TOKEN))) {
                return;
            }
            unregisterSingleUpdateReceiver();
            String key = LocationManager.KEY_LOCATION_CHANGED;
            // The fix comes in the KEY_LOCATION_CHANGED extra. If it is null, the spinner stays
            // until the timeout resets the field.
            mLocation = (Location)intent.getExtras().get(key);
            if (mLocationListener != null && mLocation != null) {
                mLocationListener.onLocationChanged(mLocation);
            }
            checkLocationPermission(getContext(), new Runnable() {
                @Override
                public void run() {
                    // Clears the one-off request once its result has been handled.
                    mLocationManager.removeUpdates(mSingleUpatePI);
                }
            });
        }
    };

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Cancels the timeout first so its reset cannot wipe out the geocoded text.
            mLocationHandler.removeCallbacks(mStopLocationRunnable);
            new GeocoderAsynkTask(mOnGeocoderFinished, mGeocoder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    private final GeocoderAsynkTask.OnGeocoderFinished mOnGeocoderFinished = new GeocoderAsynkTask.OnGeocoderFinished() {
        @Override
        public void onFinished(String address) {
            // reset restores the icon and empties the text before the locality is set. A null
            // address from no result or a geocoder error leaves the field empty.
            reset();
            setText(address);
        }
    };

    /**
     * The callback runs only when the context is a PermissionsController that reports the
     * permission granted. For any other context, and on denial or rationale, nothing runs.
     */
    private static void checkLocationPermission(Context context, final Runnable onPermissionGranted) {
        if (context instanceof PermissionsController) {
            PermissionsController permissionController = (PermissionsController) context;
            permissionController.checkPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    onPermissionGranted.run();
                }

                @Override
                public void onPermissionDenied() {

                }

                @Override
                public void onPermissionRationaleShouldBeShown() {

                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private static class GeocoderAsynkTask extends AsyncTask<Location, Void, String> {

        /**
         * Weak references keep the task from holding the callback and geocoder. If the geocoder is
         * gone the result is null, and if the callback is gone the result is dropped.
         */
        private WeakReference<OnGeocoderFinished> mOnGeocoderFinished;
        private WeakReference<Geocoder> mGeocoder;
        public GeocoderAsynkTask(OnGeocoderFinished geocoderFinished, Geocoder geocoder) {
            mOnGeocoderFinished = new WeakReference<>(geocoderFinished);
            mGeocoder = new WeakReference<>(geocoder);
        }

        @Override
        protected String doInBackground(Location... params) {
            String result = null;

            if (params != null && params.length > 0) {
                Location mLoc = params[0];
                if (mLoc != null && mGeocoder.get() != null) {
                    try {
                        // getFromLocation blocks, which is why it runs in doInBackground. Up to 10
                        // results are asked for, but only the first one's locality, which may be
                        // null, is used. Any exception is logged and yields null.
                        List<Address> directions = mGeocoder.get()
                                .getFromLocation(mLoc.getLatitude(), mLoc.getLongitude(), 10);
                        if (directions != null && directions.size() > 0) {

                            Address address = directions.get(0);
                            result = address.getLocality();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(String address) {
            if (mOnGeocoderFinished.get() != null) {
                mOnGeocoderFinished.get().onFinished(address);
            }
        }

        public interface OnGeocoderFinished {
            void onFinished(String address);
        }
    }
}
