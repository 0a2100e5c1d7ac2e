/*
 * Presenter contract with a single logout request from the main view.
 */
package com.evmeza.cool.ui.main;

public interface MainPresenter {

    void doLogout();
}
