/*
 * Declares an activity-scoped graph that depends on AppComponent and NavigationModule and that
 * injects NavigationFragment or returns its presenter.
 */
package com.evmeza.cool.ui.main.navigation;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = NavigationModule.class)
public interface NavigationComponent {
    void inject(NavigationFragment fragment);

    NavigationPresenter getNavigationPresenter();
}
