/*
 * Requests single runtime permissions on behalf of listeners and routes each result back to the
 * listener that asked. checkPermission assigns a request code and reports an already granted
 * permission at once; otherwise it stores the listener under that code and asks the system.
 * onRequestPermissionsResult takes the stored listener, leaves its code in the map with a null
 * value, and reports granted or denied from the first result only.
 */
package com.evmeza.cool.ui.common;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.evmeza.cool.ui.common.controller.PermissionsController;

import java.util.HashMap;

/**
 * Acivity that implements {@link com.evmeza.cool.ui.common.controller.PermissionsController} and
 * allows managing permissions.
 */
public class PermissionsActivity extends DrawerActivity implements PermissionsController{

    /**
     * Maps each request code to its waiting listener; entries keep their key after a result, with
     * the value set to null.
     */
    private HashMap<Integer, PermissionListener> mListeners = new HashMap<>();
    /**
     * Maps a permission name to its request code; a name found here reuses that code.
     */
    private HashMap<String, Integer> mPermissionsIds = new HashMap<>();
    /**
     * Next request code to hand out, kept within 0 to 255 by the wrap below.
     */
    private int mLastPermissionId = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionListener permissionListener = mListeners.get(requestCode);
        // The null value keeps the code as a key, so checkPermission still finds it with
        // containsKey.
        mListeners.put(requestCode, null);
        if (permissionListener!=null) {
            // Empty results, as when the request is interrupted, count as denied.
            if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionListener.onPermissionGranted();
            } else {
                permissionListener.onPermissionDenied();
            }
        }
    }

    @Override
    public void checkPermission(PermissionListener permissionListener, String permission) {
        int permissionId = 0;
        if (mPermissionsIds.containsKey(permission)) {
            permissionId = mPermissionsIds.get(permission);
        } else {
            // Post-increment: the current value becomes the code and the field moves on.
            permissionId = mLastPermissionId++;
        }
        // Example: code 255 is handed out, the field becomes 256 and is reset, so the next code is
        // 0.
        if (mLastPermissionId > 255) {
            mLastPermissionId = 0;
        }
        // A permission already granted is reported at once. Otherwise a code that is pending or
        // was used before gets an immediate denial and no system request.
        if (ContextCompat.checkSelfPermission(this,
                permission)
                == PackageManager.PERMISSION_GRANTED) {
            if (permissionListener!=null) {
                permissionListener.onPermissionGranted();
            }
        } else if (mListeners.containsKey(permissionId)) {
            if (permissionListener!=null) {
                permissionListener.onPermissionDenied();
            }
        } else {
            mListeners.put(permissionId, permissionListener);
            // The request code equals permissionId and comes back in onRequestPermissionsResult,
            // where it selects the listener.
            ActivityCompat.requestPermissions(this, new String[]{permission}, permissionId);
        }
    }

}
