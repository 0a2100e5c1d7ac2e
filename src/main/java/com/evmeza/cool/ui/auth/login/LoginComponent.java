/*
 * Declares the login screen's injector. It takes the interactor from AppComponent and the
 * presenter from LoginModule, under ActivityScope.
 */
package com.evmeza.cool.ui.auth.login;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = { AppComponent.class },
        modules = LoginModule.class
)
public interface LoginComponent {
    void inject(LoginFragment fragment);

    LoginPresenter getLoginPresenter();
}
