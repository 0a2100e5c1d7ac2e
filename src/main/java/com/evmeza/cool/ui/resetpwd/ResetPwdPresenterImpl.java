/*
 * Sends the reset request to the UserInteractor and reports its result to the view. The view is
 * held weakly and looked up again in every callback, so a screen that has been collected is
 * skipped. Success hides loading and notifies the view; business error codes map to specific
 * alerts.
 */
package com.evmeza.cool.ui.resetpwd;

import com.evmeza.cool.R;
import com.evmeza.cool.domain.interactor.UserInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;

public class ResetPwdPresenterImpl implements ResetPwdPresenter {

    private final WeakReference<ResetPwdView> mView;
    /**
     * Built once in init() and reused for every resetPwd call.
     */
    private BaseInteractorCallback mResetPwdCallback;
    private final UserInteractor mUserInteractor;

    public ResetPwdPresenterImpl(ResetPwdView view, UserInteractor interactor) {
        mUserInteractor = interactor;
        mView = new WeakReference<>(view);
        init();
    }

    private void init() {
        final ResetPwdView view = mView.get();
        mResetPwdCallback = new BaseInteractorCallback(view) {
            @Override
            public void onSuccess(Object data) {
                ResetPwdView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    view.onPwdReset();
                }
            }

            @Override
            public boolean onBussinessError(int code) {
                ResetPwdView view = mView.get();
                if (view != null) {
                    // Each known interactor code selects its own alert message; any other code
                    // gets the generic error alert.
                    switch (code) {
                        case UserInteractor.PASSWORD_CONFIRM_BUSSINESS_ERROR:
                            view.showAlert(R.string.alert_title, R.string.register_pwd_bis_error);
                            break;

                        case UserInteractor.MANDATORY_FIELDS_BUSSINESS_ERROR:
                            view.showAlert(R.string.alert_title, R.string.register_mandatory_fields_bussiness_exception);
                            break;

                        case UserInteractor.PWD_LENGTH_BUSSINESS_ERROR:
                            view.showAlert(R.string.alert_title, R.string.register_pwd_length_bussiness_error);
                            break;

                        default:
                            view.showAlert(R.string.generic_error);
                            break;
                    }
                }
                // Returns true for every code, including codes shown with the generic alert and
                // codes dropped because the view is gone.
                return true;
            }
        };
    }

    @Override
    public void resetPwd(String resetToken, String pwd, String pwdRepeat) {
        ResetPwdView view = mView.get();
        if (view != null) {
            // Loading is shown before the call, and the request still goes out when the view is
            // already gone.
            view.showLoading();
        }
        mUserInteractor.resetPwd(resetToken, pwd, pwdRepeat, mResetPwdCallback);
    }
}
