/*
 * Declares the register screen's injector, which fills a RegisterFragment or hands out its
 * presenter using AppComponent and RegisterModule.
 */
package com.evmeza.cool.ui.auth.register;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class},
        modules = {RegisterModule.class})
public interface RegisterComponent {
    void inject(RegisterFragment fragment);

    RegisterPresenter getLanguagePresenter();
}
