/*
 * Activity-scoped graph for the device test screen, fed by AppComponent and TestDeviceModule, that
 * injects TestDeviceActivity and exposes its presenter.
 */
package com.evmeza.cool.ui.test;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

/**
 * Components
 */
@ActivityScope
@Component(dependencies = AppComponent.class,
    modules = TestDeviceModule.class)
public interface TestDeviceComponent {

    void inject(TestDeviceActivity activity);

    TestDevicePresenter getPresenter();
}
