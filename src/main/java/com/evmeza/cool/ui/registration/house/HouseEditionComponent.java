/*
 * Declares the activity-scoped injection graph for house editing, which depends on AppComponent
 * and uses HouseEditionModule, and which fills HouseEditionFragment's fields and exposes its
 * presenter.
 */
package com.evmeza.cool.ui.registration.house;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = HouseEditionModule.class)
public interface HouseEditionComponent {

    void inject(HouseEditionFragment fragment);

    HouseEditionPresenter getPresenter();
}
