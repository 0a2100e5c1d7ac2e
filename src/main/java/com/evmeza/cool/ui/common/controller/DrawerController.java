/*
 * Contract for opening and closing a navigation drawer.
 */
package com.evmeza.cool.ui.common.controller;

public interface DrawerController {
	void openDrawer();
	void closeDrawer();
}
