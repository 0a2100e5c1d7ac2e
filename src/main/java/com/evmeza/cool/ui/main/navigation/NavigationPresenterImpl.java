/*
 * Loads the menu through the interactor, caches the items and draws them on a weakly held view.
 * Once the cache is filled, loadMenu redraws from it without calling the interactor. Only success
 * is handled; error callbacks leave the view as it was.
 */
package com.evmeza.cool.ui.main.navigation;

import android.os.Bundle;

import com.evmeza.cool.data.logic.NavigationItem;
import com.evmeza.cool.domain.interactor.NavigationInteractor;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.presenter.BasePresenter;

import java.lang.ref.WeakReference;

public class NavigationPresenterImpl extends BasePresenter implements NavigationPresenter {

    private final NavigationInteractor mInteractor;
    /**
     * The reference is weak so the presenter does not keep the fragment alive.
     */
    private final WeakReference<NavigationView> mView;
    private NavigationItem[] mNavigationItems;

    public NavigationPresenterImpl(NavigationView view, NavigationInteractor interactor) {
        mView = new WeakReference<>(view);
        mInteractor = interactor;
    }

    @Override
    public void loadMenu() {
        // The cache stays null until the first success, so each call before then starts a new
        // interactor request.
        if (mNavigationItems == null) {
            mInteractor.loadData(mNavigationInteractorCallback);
        } else {
            getView().drawNavigationItems(mNavigationItems);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        mInteractor.unregister();
    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    private NavigationView getView() {
        return mView.get();
    }

    private final InteractorCallback<NavigationItem[]> mNavigationInteractorCallback = new InteractorCallback<NavigationItem[]>() {
        @Override
        public void onSuccess(NavigationItem[] data) {
            // Cached before drawing so the next loadMenu reuses these items.
            mNavigationItems = data;
            getView().drawNavigationItems(data);
        }

        @Override
        public void onError(int errorCode) {
        }

        @Override
        public boolean onBussinessError(int errorCode) {
            // Returns false for any business error code.
            return false;
        }

        @Override
        public void onConnectionError() {
        }

        @Override
        public void onAuthError() {
        }
    };
}
