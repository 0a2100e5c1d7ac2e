package com.evmeza.cool.ui.common;

/**
 * Interface that allows listening for permission granted on the activity level.
 * Usualy a Fragment will implement the interface to setup the required actions to be performed when
 * the permission is granted.
 */
public interface PermissionListener {

    /**
     * Called when the permission is already held or when the user grants it.
     */
    void onPermissionGranted();
    void onPermissionDenied();
    void onPermissionRationaleShouldBeShown();

}
