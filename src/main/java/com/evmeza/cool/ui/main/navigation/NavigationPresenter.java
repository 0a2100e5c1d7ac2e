/*
 * Contract for the navigation presenter: a single call that fetches the menu and hands it to the
 * view.
 */
package com.evmeza.cool.ui.main.navigation;

public interface NavigationPresenter {

    void loadMenu();
}
