package com.evmeza.cool.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmeza.cool.data.logic.EvmezaDeviceData;

/**
 * We will create all these boilerplate just so we avoid passing listeners back & forth in memory
 * <p/>
 * Extend this class and implement the abstract onDeviceChange(EvmezaDeviceData data) method.
 * Self register to do some logic in it. Most probably updating the UI.
 * IMPORTANT:
 * Register/Unregister in onResume() and onPause() so you avoid memory leaks
 */
public abstract class DeviceDataChangeReceiver extends BroadcastReceiver {

    /**
     * Broadcast action names to register for. Both actions are handled the same way, by reading
     * the EvmezaDeviceData parcelable stored under KEY_DATA.
     */
    public static final String DEVICE_CHANGE_BR = "com.evmeza.cool.utils.DeviceDataChangeReceiver.BR";
    public static final String KEY_DATA = "com.evmeza.cool.utils.DeviceDataChangeReceiver.KEY_DATA";
    public static final String SOCKET_DEVICE_CHANGE_BR = "com.evmeza.cool.utils.DeviceDataChangeReceiver.SOCKET_DEVICE_CHANGE_BR";

    /**
     * Final, so every subclass goes through the same unpacking. deviceData is null when the intent
     * carries no KEY_DATA extra.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {

        EvmezaDeviceData deviceData = intent.getParcelableExtra(KEY_DATA);
        onDeviceChange(deviceData);
    }

    public abstract void onDeviceChange(EvmezaDeviceData deviceData);
}
