/*
 * Activity-scoped Dagger component that combines MainModule with AppComponent to inject
 * MainActivity and expose its presenter.
 */
package com.evmeza.cool.ui.main;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        modules = { MainModule.class },
        dependencies = AppComponent.class
)
public interface MainComponent {
    void inject(MainActivity activity);

    MainPresenter getMainPresenter();
}
