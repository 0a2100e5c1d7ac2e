/*
 * Activity-scoped Dagger component that builds the presenter from the module and app-level
 * interactors and injects it into the activity's mPresenter field.
 */
package com.evmeza.cool.ui.registration.gateway;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = GatewayRegistrationModule.class)
public interface GatewayRegistrationComponent {

    GatewayRegistrationPresenter getPresenter();

    void inject(GatewayRegistrationActivity activity);
}
