/*
 * Contract for showing plain alerts and confirmation alerts, taking text either as string resource
 * ids or as strings, with optional title, dismiss callback or confirm label.
 */
package com.evmeza.cool.ui.common.controller;

import android.content.DialogInterface;
import android.support.annotation.StringRes;

public interface AlertController {
	/**
	 * Unlike the title overloads, this int message is not annotated as a string resource.
	 */
	void showAlert(int message);
	void showAlert(int message, DialogInterface.OnDismissListener listener);
	void showAlert(String message);
	void showAlert(String message, DialogInterface.OnDismissListener listener);
	void showAlert(@StringRes int title, @StringRes int message);
	void showAlert(@StringRes int title, @StringRes int message, DialogInterface.OnDismissListener listener);
	void showAlert(String title, String message);
	void showAlert(String title, String message, DialogInterface.OnDismissListener listener);

	void showConfirmationAlert(int message, OnConfirmListener listener);
	void showConfirmationAlert(String message, OnConfirmListener listener);
	void showConfirmationAlert(@StringRes int title, @StringRes int message, OnConfirmListener listener);
	void showConfirmationAlert(@StringRes int title, @StringRes int message, @StringRes int confirmLabel, OnConfirmListener listener);
	void showConfirmationAlert(String title, String message, OnConfirmListener listener);

	/**
	 * Adds no methods, so confirmation handlers receive the standard dialog click callback with
	 * the dialog and the button pressed.
	 */
	interface OnConfirmListener extends DialogInterface.OnClickListener {}
}
