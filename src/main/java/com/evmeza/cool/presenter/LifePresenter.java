/*
 * Adds resume and pause hooks to a presenter that can save state.
 */
package com.evmeza.cool.presenter;

public interface LifePresenter extends SaveablePresenter {
    void onResume();
    void onPause();
}
