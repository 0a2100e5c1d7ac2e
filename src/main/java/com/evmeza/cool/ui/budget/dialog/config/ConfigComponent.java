/*
 * Activity-scoped Dagger component that builds the configuration presenter from ConfigModule plus
 * AppComponent's bindings, and injects the house configuration dialog.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ConfigModule.class)
public interface ConfigComponent {
    ConfigPresenter getConfigPresenter();

    void inject(HouseConfigurationDialog dialog);
}
