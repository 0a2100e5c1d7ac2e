/*
 * What the auth screen must handle on top of BaseView: moves between screens and results from the
 * presenter.
 */
package com.evmeza.cool.ui.auth;

import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.ui.common.BaseView;

public interface AuthView extends BaseView{
	void goToLogin();
	void goToRegister();
	void goToForgotPwd();
	void onUserProfileLoaded(EvmezaUserProfileData userProfileData);
	void onSesionExpired();
}
