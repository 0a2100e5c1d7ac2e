/*
 * Dagger component for the invite screen that depends on AppComponent, uses UserInviteModule, and
 * injects UserInviteFragment or hands out its presenter.
 */
package com.evmeza.cool.ui.user.invite;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {UserInviteModule.class}, dependencies = AppComponent.class)
public interface UserInviteComponent {

	void inject(UserInviteFragment fragment);

	UserInvitePresenter getUserInvitePresenter();
}
