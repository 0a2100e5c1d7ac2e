/*
 * The login screen's one request to its presenter: attempt a login with user and password.
 */
package com.evmeza.cool.ui.auth.login;

public interface LoginPresenter {
    void doLogin(String user, String pwd);
}
