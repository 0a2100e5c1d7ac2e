/*
 * Presenter contract for the forgot-password screen: request a password email for an address.
 */
package com.evmeza.cool.ui.auth.forgot;

public interface ForgotPwdPresenter {

	void sendPwd(String email);
}
