/*
 * Turns interactor outcomes into reactions on a weakly held view. Every handler hides the loading
 * indicator first, then shows an alert or reports an outdated token. Nothing is done to the view
 * once it has been collected. Subclasses override onBussinessError to claim specific error codes.
 */
package com.evmeza.cool.presenter;

import com.evmeza.cool.R;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.ui.common.BaseView;

import java.lang.ref.WeakReference;

public abstract class BaseInteractorCallback<T> implements InteractorCallback<T> {

    public static final int UNEXPECTED_BUSSINESS_ERROR = -5;
    /**
     * Held weakly, so this callback does not keep the view reachable; each handler re-reads it and
     * checks for null.
     */
    private final WeakReference<BaseView> mView;

    public BaseInteractorCallback(BaseView view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void onConnectionError() {
        BaseView view = mView.get();
        if (view != null) {
            view.hideLoading();
            view.showAlert(R.string.connection_error);
        }
    }

    @Override
    public void onAuthError() {
        BaseView view = mView.get();
        if (view != null) {
            view.hideLoading();
            view.tokenOutdated();
        }
    }

    @Override
    public void onError(int errorCode) {
        BaseView view = mView.get();
        if (view != null) {
            view.hideLoading();
        }

        if(errorCode == UNEXPECTED_BUSSINESS_ERROR) {
            if (view != null) {
                view.showAlert(R.string.generic_error);
            }
        }

        // onBussinessError runs for every code, even -5 or with no view, but its result only
        // counts otherwise: for code 3, a false return shows the generic alert and true shows
        // nothing more.
        if(!onBussinessError(errorCode) && view != null && errorCode != UNEXPECTED_BUSSINESS_ERROR) {
            view.showAlert(R.string.generic_error);
        }
    }

    @Override
    public boolean onBussinessError(int errorCode) {
        return false;
    }
}
