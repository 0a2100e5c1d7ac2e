/*
 * Implements the job queue's network hooks with a connectivity check that returns false and a
 * listener setter whose body is empty.
 */
package com.evmeza.cool.utils;

import android.content.Context;

import com.path.android.jobqueue.network.NetworkEventProvider;
import com.path.android.jobqueue.network.NetworkUtil;

public class CustomNetworkUtil implements NetworkUtil, NetworkEventProvider {
    @Override
    public void setListener(Listener listener) {

    }

    @Override
    public boolean isConnected(Context context) {
        // Always reports no connection
        return false;
    }
}
