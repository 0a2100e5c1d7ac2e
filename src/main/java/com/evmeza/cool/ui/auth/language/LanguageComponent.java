/*
 * Declares the language screen's injector. It depends on AppComponent for the interactor, takes
 * the presenter from LanguageModule, and is marked ActivityScope.
 */
package com.evmeza.cool.ui.auth.language;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = {AppComponent.class},
        modules = LanguageModule.class
)
public interface LanguageComponent {
    void inject(LanguageFragment fragment);

    LanguagePresenter getLanguagePresenter();
}
