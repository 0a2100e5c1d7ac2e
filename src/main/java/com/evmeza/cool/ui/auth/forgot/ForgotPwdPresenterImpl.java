/*
 * Sends the forgot-password request through UserInteractor and turns the outcome into view calls.
 * Success hides loading and reports onPwdSent, and a business error code becomes an alert. The
 * callback is built once in init from the view present at construction.
 */
package com.evmeza.cool.ui.auth.forgot;

import com.evmeza.cool.R;
import com.evmeza.cool.domain.interactor.UserInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;

public class ForgotPwdPresenterImpl implements ForgotPwdPresenter {

	private final UserInteractor mInteactor;
	private final WeakReference<ForgotPwdView> mView;
	private BaseInteractorCallback mSendPwdCallback;

	public ForgotPwdPresenterImpl(ForgotPwdView loginView, UserInteractor interactor) {
		mInteactor = interactor;
		mView = new WeakReference<>(loginView);
		init();
	}

	private void init() {
		final ForgotPwdView forgotPwdView = mView.get();
		if (forgotPwdView != null) {
			// The callback is created only if the view exists at construction, and its methods use
			// that captured view rather than reading the weak reference again.
			mSendPwdCallback = new BaseInteractorCallback(forgotPwdView) {
				@Override
				public void onSuccess(Object result) {
					forgotPwdView.hideLoading();
					forgotPwdView.onPwdSent();
				}

				@Override
				public boolean onBussinessError(int errorCode) {
					// Three listed codes each get their own message; any other code gets the
					// generic error, and true is returned in every case.
					switch (errorCode) {
						case -58456:
							forgotPwdView.showAlert(R.string.forgot_pwd_invalid_email_error);
							break;
						case -106:
							forgotPwdView.showAlert(R.string.forgot_pwd_cant_sent_email_error);
							break;
						case -104:
							forgotPwdView.showAlert(R.string.forgot_pwd_user_email_not_exists_error);
							break;
						default:
							forgotPwdView.showAlert(R.string.generic_error);
					}
					return true;
				}
			};
		}
	}

	@Override
	public void sendPwd(String email) {
		ForgotPwdView forgotPwdView = mView.get();
		if (forgotPwdView != null) {
			forgotPwdView.showLoading();
		}

		// The same callback instance serves every send.
		mInteactor.rememberPwd(email, mSendPwdCallback);
	}
}
