/*
 * Three navigation destinations; their declaration order PROFILE, INVITE, HELP fixes their ordinal
 * values.
 */
package com.evmeza.cool.data.logic;

public enum NavigationItem {
    PROFILE,
    INVITE,
    HELP;

    private NavigationItem() {
    }
}
