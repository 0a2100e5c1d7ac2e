/*
 * Stand-in for a Fabric kit (see Fabric.java): a service that Fabric.with starts.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    protected abstract void onStart(Context context);
}
