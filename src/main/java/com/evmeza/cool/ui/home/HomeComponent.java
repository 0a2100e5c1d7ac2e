/*
 * Activity-scoped Dagger component that builds the home presenter from AppComponent dependencies
 * and HomeModule, and injects HomeFragment.
 */
package com.evmeza.cool.ui.home;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = HomeModule.class)
public interface HomeComponent {

    HomePresenter getHomePresenter();

    void inject(HomeFragment HomeFragment);


}
