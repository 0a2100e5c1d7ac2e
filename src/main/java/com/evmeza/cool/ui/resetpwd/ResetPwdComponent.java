/*
 * Declares the Dagger graph of the reset-password screen, built on AppComponent plus
 * ResetPwdModule, which injects the fragment and exposes its presenter.
 */
package com.evmeza.cool.ui.resetpwd;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = ResetPwdModule.class
)
public interface ResetPwdComponent {
    void inject(ResetPwdFragment fragment);

    ResetPwdPresenter getResetPwdPresenter();
}
