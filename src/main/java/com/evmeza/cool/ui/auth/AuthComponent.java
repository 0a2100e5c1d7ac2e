/*
 * Dagger component for the auth screen: AppComponent supplies dependencies, AuthModule supplies
 * AuthPresenter, and it injects AuthActivity.
 */
package com.evmeza.cool.ui.auth;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AuthModule.class)
public interface AuthComponent {

	void inject(AuthActivity activity);
	AuthPresenter getAuthPresenter();
}
