/*
 * Contract for setting a two-color gradient background, given its top and bottom colors.
 */
package com.evmeza.cool.ui.common.controller;

public interface BackgroundColorController {
	void setBackgroundGradient(int topColor, int bottomColor);
}
