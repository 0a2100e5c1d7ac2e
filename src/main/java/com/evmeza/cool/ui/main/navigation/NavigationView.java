/*
 * Receives the menu items to show, either freshly loaded or taken from the presenter's cache.
 */
package com.evmeza.cool.ui.main.navigation;

import com.evmeza.cool.data.logic.NavigationItem;

public interface NavigationView {

    void drawNavigationItems(NavigationItem[] items);
}
