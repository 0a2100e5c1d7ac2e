/*
 * Declares the alert and confirmation dialog calls a screen offers. The overloads take either
 * strings or resource ids, optionally a dismiss listener, and, for confirmations, an
 * AlertController.OnConfirmListener.
 */
package com.evmeza.cool.ui.common;

import android.content.DialogInterface;
import android.support.annotation.StringRes;

import com.evmeza.cool.ui.common.controller.AlertController;

public interface AlertView {
    void showAlert(String title, String message);

    void showAlert(@StringRes int resTitle, @StringRes int resMessage);

    void showAlert(@StringRes int resTitle, @StringRes int resMessage, DialogInterface.OnDismissListener listener);

    /**
     * Takes a single resource id, used as the message, with no separate title id.
     */
    void showAlert(int errorResourceId);

    void showAlert(int errorResourceId, DialogInterface.OnDismissListener listener);

    void showAlert(String message);

    void showAlert(String message, DialogInterface.OnDismissListener listener);

    void showAlert(String title, String message, DialogInterface.OnDismissListener listener);

    /**
     * Confirmation variants take an OnConfirmListener instead of a dismiss listener.
     */
    void showConfirmationAlert(String title, String message, AlertController.OnConfirmListener listener);

    void showConfirmationAlert(@StringRes int resTitle, @StringRes int resMessage, AlertController.OnConfirmListener listener);

    void showConfirmationAlert(int errorResourceId, AlertController.OnConfirmListener listener);

    void showConfirmationAlert(String message, AlertController.OnConfirmListener listener);

    /**
     * Adds a resource id for the text of the confirming button.
     */
    void showConfirmationAlert(@StringRes int resTitle, @StringRes int resMessage, @StringRes int buttonText, AlertController.OnConfirmListener listener);
}
