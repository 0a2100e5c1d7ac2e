/*
 * Sits between the auth view and UserProfileInteractor. Each request shows loading and runs the
 * interactor with a callback built once in init; the callback hides loading and reports the result
 * to the view. The view is held through a WeakReference and read again in every callback, so a
 * result that arrives after the view is gone is dropped.
 */
package com.evmeza.cool.ui.auth;

import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.domain.interactor.UserProfileInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;

public class AuthPresenterImpl implements AuthPresenter {

	private final WeakReference<AuthView> mAuthView;
	private final UserProfileInteractor mInteractor;
	private BaseInteractorCallback<EvmezaUserProfileData> mLoadUserProfileCallback;
	private BaseInteractorCallback<Boolean> mRemoveUserProfileCallback;

	public AuthPresenterImpl(AuthView authView, UserProfileInteractor userProfileInteractor) {
		mInteractor = userProfileInteractor;
		mAuthView = new WeakReference<>(authView);
		init();
	}

	private void init() {

		final AuthView authView = mAuthView.get();

		mLoadUserProfileCallback = new BaseInteractorCallback<EvmezaUserProfileData>(authView) {
			@Override
			public void onSuccess(EvmezaUserProfileData userProfile) {
				AuthView authView = mAuthView.get();
				// The view may have been released by the time the interactor answers; then the
				// result is ignored.
				if (authView != null) {
					authView.hideLoading();
					// A null profile is passed on unchanged; AuthActivity then shows the language
					// screen.
					authView.onUserProfileLoaded(userProfile);
				}
			}

			@Override
			public void onAuthError() {
				AuthView authView = mAuthView.get();
				if (authView != null) {
					// On an auth error only the loading indicator is cleared; the view gets no
					// profile callback.
					authView.hideLoading();
				}
			}
		};

		mRemoveUserProfileCallback = new BaseInteractorCallback<Boolean>(authView) {
			@Override
			public void onSuccess(Boolean result) {
				AuthView authView = mAuthView.get();
				if (authView != null) {
					authView.hideLoading();
					authView.onSesionExpired();
				}
			}
		};
	}

	@Override
	public void loadUserProfile() {
		AuthView authView = mAuthView.get();
		if (authView != null) {
			authView.showLoading();
		}
		// The interactor runs even when the view is gone, and the callback then drops the result.
		mInteractor.loadUserProfile(mLoadUserProfileCallback);
	}

	@Override
	public void removeUserProfile() {
		AuthView authView = mAuthView.get();
		if (authView != null) {
			authView.showLoading();
		}
		mInteractor.expireUserProfile(mRemoveUserProfileCallback);
	}

}
