/*
 * Gives presenters empty lifecycle and state hooks, so subclasses override only the ones they
 * need.
 */
package com.evmeza.cool.presenter;

import android.os.Bundle;

public abstract class BasePresenter implements LifePresenter {
    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void saveState(Bundle outState) {}

    @Override
    public void restoreState(Bundle savedState) {}
}
