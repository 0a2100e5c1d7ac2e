package com.evmeza.cool.ui.common;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Root of every activity: wraps the base context so Calligraphy applies the app's fonts.
 */
public class CommonActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Whether the activity can still show things: it is neither finishing nor destroyed.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
