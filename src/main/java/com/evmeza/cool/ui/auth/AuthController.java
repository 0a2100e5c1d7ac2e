/*
 * Completion callbacks for login and registration, implemented by AuthActivity.
 */
package com.evmeza.cool.ui.auth;

public interface AuthController {
	void loginDone();
	void registerDone();
}
