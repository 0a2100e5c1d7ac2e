/*
 * Keeps one process-wide instance over a private SharedPreferences file that stores the currency
 * symbol as a string. initialize() must run before getInstance(), which throws otherwise. Calling
 * initialize() again replaces the instance.
 */
package com.evmeza.cool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings kept in the app's preferences: the currency symbol of the user's profile.
 */
public class PreferencesManager {

    private static final String PREFERENCES_NAME = "com.evmeza.cool.app.PREFERENCES";
    private static final String KEY_CURRENCY_SYMBOL = "preferences.currency.symbol";

    private static PreferencesManager sInstance;

    private final SharedPreferences mPreferences;

    private PreferencesManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void initialize(Context context) {
        // Uses the application context, so the instance never holds on to the caller's Activity.
        sInstance = new PreferencesManager(context.getApplicationContext());
    }

    public static synchronized PreferencesManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("PreferencesManager.initialize() was not called");
        }
        return sInstance;
    }

    public void setCurrencySymbol(String currencySymbol) {
        // apply() writes to disk in the background, while the new value is visible to
        // getCurrencySymbol at once.
        mPreferences.edit().putString(KEY_CURRENCY_SYMBOL, currencySymbol).apply();
    }

    public String getCurrencySymbol() {
        // Returns null until a symbol has been stored.
        return mPreferences.getString(KEY_CURRENCY_SYMBOL, null);
    }
}
