/*
 * Contract for driving the activity toolbar: its icon, title, menu, clearing the menu, and whether
 * content sits under it. ToolbarActivity implements every method.
 */
package com.evmeza.cool.ui.common.controller;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;

public interface ToolbarController {
	void setNavigationIcon(@DrawableRes int iconRes);
	void setNavigationIcon(Drawable icon);
	void setToolbarTitle(@StringRes int titleRes);
	void setToolbarTitle(CharSequence title);
	void setToolbarMenu(@MenuRes int menuRes);
	void invalidateToolbar();

	Toolbar getToolbar();
	/**
	 * True pushes content down by the toolbar and status bar heights, and false removes that
	 * margin.
	 */
	void setToolbarOverlap(boolean overlap);

}
