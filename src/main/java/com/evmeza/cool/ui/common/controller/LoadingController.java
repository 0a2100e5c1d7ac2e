/*
 * Contract for showing and hiding a loading state and asking whether it is shown.
 */
package com.evmeza.cool.ui.common.controller;

public interface LoadingController {

	void showLoading();
	void hideLoading();
	boolean isLoading();

}
