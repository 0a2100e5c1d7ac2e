/*
 * Adapts LoginModule.providePresenter to a Provider. Each get fetches an interactor from the given
 * provider and asks the module for a presenter. The module builds a new presenter on every call,
 * so nothing is cached.
 */
package com.evmeza.cool.ui.auth.login;

import com.evmeza.cool.domain.interactor.LoginInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModule_ProvidePresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginInteractor> loginInteractorProvider;

  public LoginModule_ProvidePresenterFactory(
      LoginModule module, Provider<LoginInteractor> loginInteractorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument fails
    // later, at get.
    assert module != null;
    this.module = module;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter provided = module.providePresenter(loginInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginPresenter> create(
      LoginModule module, Provider<LoginInteractor> loginInteractorProvider) {
    return new LoginModule_ProvidePresenterFactory(module, loginInteractorProvider);
  }
}
