/*
 * Runs a registration through the interactor and turns its result into view updates. The view is
 * held weakly so a pending request does not keep a closed screen alive. One callback is built in
 * init and reused for every doRegister call. On success the loading state ends and the view is
 * notified, while business error codes are mapped to specific alerts.
 */
package com.evmeza.cool.ui.auth.register;

import com.evmeza.cool.R;
import com.evmeza.cool.domain.interactor.RegisterInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;

public class RegisterPresenterImpl implements RegisterPresenter {

    private final RegisterInteractor mInteractor;

    private final WeakReference<RegisterView> mRegisterView;

    private BaseInteractorCallback<Boolean> mRegisterCallback;

    public RegisterPresenterImpl(final RegisterView registerView,
                                 final RegisterInteractor interactor) {
        mInteractor = interactor;
        mRegisterView = new WeakReference<>(registerView);
        // init reads mRegisterView, so it must run after that field is assigned.
        init();
    }

    @Override
    public void doRegister(String email, String pwd, String pwdBis, String name) {
        // Loading is shown before the request starts, and in this class only onSuccess hides it
        // again.
        mRegisterView.get().showLoading();
        mInteractor.doRegister(email, pwd, pwdBis, name, mRegisterCallback);
    }

    private void init(){
        // The base callback receives the view as it is at construction time.
        mRegisterCallback = new BaseInteractorCallback<Boolean>(mRegisterView.get()) {
            @Override
            public void onSuccess(Boolean success) {
                // Each callback re-reads the weak reference and does nothing if the view has been
                // collected.
                RegisterView view = mRegisterView.get();
                if(view != null){
                    view.hideLoading();
                    view.onRegisterSuccess();
                }
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                RegisterView view = mRegisterView.get();
                if(view != null){
                    // Each known code picks its own message under alert_title; for example, -35
                    // shows register_pwd_bis_error. Any other code shows generic_error alone.
                    switch (errorCode){
                        case -58456:
                            view.showAlert(R.string.alert_title, R.string.forgot_pwd_invalid_email_error);
                            break;
                        case -50156:
                            view.showAlert(R.string.alert_title, R.string.register_mandatory_fields_bussiness_exception);
                            break;
                        case -35:
                            view.showAlert(R.string.alert_title, R.string.register_pwd_bis_error);
                            break;
                        case -10156:
                            view.showAlert(R.string.alert_title, R.string.register_pwd_length_bussiness_error);
                            break;
                        case -100:
                            view.showAlert(R.string.alert_title, R.string.register_email_exists_bussiness_error);
                            break;
                        default:
                            view.showAlert(R.string.generic_error);
                    }
                }
                // Returns true in every case, including when the view is gone.
                return true;
            }
        };
    }
}
