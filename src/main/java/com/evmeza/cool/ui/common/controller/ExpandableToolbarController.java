/*
 * Contract for setting an expandable toolbar image from a URL, a resource id or a bitmap.
 */
package com.evmeza.cool.ui.common.controller;

import android.graphics.Bitmap;

public interface ExpandableToolbarController {
	void setExpandableImageUrl(String url);
	void setExpandableImageResource(int imageRes);
	void setExpandableImageBitmap(Bitmap bitmap);
}
