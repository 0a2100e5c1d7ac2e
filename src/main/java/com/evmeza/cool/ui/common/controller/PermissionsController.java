/*
 * Contract for checking one permission and reporting the result through a PermissionListener.
 */
package com.evmeza.cool.ui.common.controller;

import com.evmeza.cool.ui.common.PermissionListener;

public interface PermissionsController {
	void checkPermission(PermissionListener listener, String permission);
}
