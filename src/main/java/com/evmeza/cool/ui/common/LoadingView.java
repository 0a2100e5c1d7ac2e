/*
 * Adds showing and hiding a loading indicator to the alert view contract.
 */
package com.evmeza.cool.ui.common;

public interface LoadingView extends AlertView {

    void showLoading();
    void hideLoading();

}
