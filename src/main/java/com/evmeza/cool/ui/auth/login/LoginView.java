/*
 * What the login screen exposes: submitting credentials and reacting when login succeeds.
 */
package com.evmeza.cool.ui.auth.login;

import com.evmeza.cool.ui.common.BaseView;

public interface LoginView extends BaseView {
    void doLogin(String user, String pwd);

    void onLoginSuccess();
}
