/*
 * Runs a login through a LoginInteractor and reports the result to a weakly held view. The single
 * callback is built in the constructor. doLogin shows the loading indicator and passes the
 * callback to the interactor. Both success and business errors hide the indicator again.
 */
package com.evmeza.cool.ui.auth.login;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.domain.interactor.LoginInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;

public class LoginPresenterImpl implements LoginPresenter {
    private final WeakReference<LoginView> mLoginView;
    private final LoginInteractor mInteactor;
    private BaseInteractorCallback<EvmezaUserProfileData> mLoginCallback;

    public LoginPresenterImpl(LoginView loginView, LoginInteractor interactor) {
        mInteactor = interactor;
        mLoginView = new WeakReference<>(loginView);
        init();
    }

    @Override
    public void doLogin(String user, String pwd) {
        mLoginView.get().showLoading();
        mInteactor.doLogin(user, pwd, mLoginCallback);
    }

    private void init() {
        mLoginCallback = new BaseInteractorCallback<EvmezaUserProfileData>(mLoginView.get()) {
            @Override
            public void onSuccess(EvmezaUserProfileData login) {
                // The view is read from the weak reference when the result arrives, not kept
                // strongly.
                LoginView view = mLoginView.get();
                view.hideLoading();
                view.onLoginSuccess();
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                LoginView view = mLoginView.get();
                view.hideLoading();
                view.showAlert(R.string.login_pwd_error_title, R.string.login_pwd_error);
                // Every business error code gets the same wrong-password alert and is reported as
                // handled by returning true.
                return true;
            }
        };
    }
}
