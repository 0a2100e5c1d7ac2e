package com.evmeza.cool.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * We will create all these boilerplate just so we avoid passing listeners back & forth in memory
 * <p/>
 * Extend this class and implement the abstract onGeoChange(long houseId, boolean onGeo) method.
 * Self register to do some logic in it. Most probably updating the UI.
 * IMPORTANT:
 * Register/Unregister in onResume() and onPause() so you avoid memory leaks
 */
public abstract class GeoDataChangeReceiver extends BroadcastReceiver {

    public static final String GEO_CHANGE_BR = "com.evmeza.cool.utils.GeoDataChangeReceiver.GEO_CHANGE_BR";
    public static final String KEY_GEO = "com.evmeza.cool.utils.GeoDataChangeReceiver.KEY_GEO";
    /**
     * The string value differs from the constant's name, so senders must use this constant rather
     * than a literal.
     */
    public static final String KEY_HOUSE_ID = "com.evmeza.cool.utils.GeoDataChangeReceiver.KEY_DEVICE_ID";

    /**
     * Final, so every subclass gets the same defaults. A missing KEY_GEO reads as false, and a
     * missing house id reads as -1.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {

        boolean onGeo = intent.getBooleanExtra(KEY_GEO, false);
        long houseId = intent.getLongExtra(KEY_HOUSE_ID, -1L);

        onGeoChange(houseId, onGeo);

    }

    public abstract void onGeoChange(long houseId, boolean onGeo);
}
