/*
 * Adds expired-token reporting to the loading and alert view contract.
 */
package com.evmeza.cool.ui.common;

public interface BaseView extends LoadingView {

    void tokenOutdated();

}
