/*
 * Presenter that runs logout through the LoginInteractor and reports success back to the view. The
 * view is held only through a weak reference, and the logout callback is created once in the
 * constructor and reused for every doLogout call.
 */
package com.evmeza.cool.ui.main;

import com.evmeza.cool.domain.interactor.LoginInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;

public class MainPresenterImpl implements MainPresenter {

    private final LoginInteractor mLoginInteractor;
    private WeakReference<MainView> mView;
    private BaseInteractorCallback<Boolean> mLogoutCallback;

    public MainPresenterImpl(LoginInteractor loginInteractor, MainView mainView) {
        mLoginInteractor = loginInteractor;
        mView = new WeakReference<MainView>(mainView);
        init();
    }

    private void init(){
        mLogoutCallback = new BaseInteractorCallback<Boolean>(mView.get()) {
            @Override
            public void onSuccess(Boolean success) {
                MainView view = mView.get();
                // If the view has already been collected, a successful logout is dropped silently.
                if (view != null) {
                    view.onLogout();
                }
            }
        };
    }

    private MainView getView(){
        return mView.get();
    }

    @Override
    public void doLogout() {
        mLoginInteractor.doLogout(mLogoutCallback);
    }


}
