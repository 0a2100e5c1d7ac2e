/*
 * Watches device orientation while resumed and finishes once the device is held near portrait.
 * Listening is created in onCreate with the state preset to landscape, enabled in onResume and
 * disabled in onPause. The first portrait reading only records the time. A later portrait reading
 * at least 200 ms afterwards finishes the activity, and any landscape reading in between restarts
 * the wait.
 */
package com.evmeza.cool.ui.common;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.OrientationEventListener;

/**
 * Activity that finishes itself once the device has been held in portrait orientation for a short time.
 */
public class LandscapeActivity extends BaseActivity {

    private static final int ORIENTATION_PORTRAIT = 1;
    private static final int ORIENTATION_LANDSCAPE = 2;

    private OrientationEventListener mOrientationEventListener;
    private int mCurrentOrientation = ORIENTATION_PORTRAIT;
    /**
     * Time of the switch into portrait state; later portrait readings are measured against it for
     * the 200 ms hold.
     */
    private long mOrientationTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startOrientationChangeListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mOrientationEventListener != null) mOrientationEventListener.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mOrientationEventListener != null) mOrientationEventListener.disable();
    }

    private void startOrientationChangeListening() {
        mOrientationTime = System.currentTimeMillis();
        // Preset to landscape so the first portrait reading starts the timer instead of finishing
        // at once.
        mCurrentOrientation = ORIENTATION_LANDSCAPE;
        mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Readings from 45 to 315 degrees count as landscape; those below 45 or above 315
                // count as portrait, and the unknown value -1 also takes the portrait branch.
                if (orientation >= 45 && orientation <= 315) {
                    mCurrentOrientation = ORIENTATION_LANDSCAPE;
                } else {
                    long now = System.currentTimeMillis();
                    // Example: a portrait reading at t=1000 records the time, one at 1150 does
                    // nothing, and one at 1200 finishes the activity.
                    if (mCurrentOrientation == ORIENTATION_PORTRAIT && (now - mOrientationTime) >= 200) {
                        // Disabled before finish so no further readings arrive while the activity
                        // is finishing.
                        mOrientationEventListener.disable();
                        finish();
                    } else if (mCurrentOrientation == ORIENTATION_LANDSCAPE) {
                        mCurrentOrientation = ORIENTATION_PORTRAIT;
                        mOrientationTime = now;
                    }
                }
            }
        };
    }

}
