/*
 * Event holding an array of NavigationItem. The array reference is stored as passed, not copied.
 */
package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.NavigationItem;

public class NavigationItemsEvent extends Event<NavigationItem[]> {
    public NavigationItemsEvent(NavigationItem[] data, boolean success) {
        super(data, success);
    }
}
