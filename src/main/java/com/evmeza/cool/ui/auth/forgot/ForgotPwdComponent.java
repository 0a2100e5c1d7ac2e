/*
 * Dagger component for the forgot-password screen: AppComponent supplies UserInteractor,
 * ForgotPwdModule supplies the presenter, and it injects ForgotPwdFragment.
 */
package com.evmeza.cool.ui.auth.forgot;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ForgotPwdModule.class)
public interface ForgotPwdComponent {

	void inject(ForgotPwdFragment fragment);
	ForgotPwdPresenter getForgotPwdPresenter();
}
