/*
 * Supplies an AuthPresenter by resolving a UserProfileInteractor from its provider and passing it
 * to AuthModule.providePresenter on every get().
 */
package com.evmeza.cool.ui.auth;

import com.evmeza.cool.domain.interactor.UserProfileInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthModule_ProvidePresenterFactory implements Factory<AuthPresenter> {
  private final AuthModule module;
  private final Provider<UserProfileInteractor> userProfileInteractorProvider;

  public AuthModule_ProvidePresenterFactory(
      AuthModule module,
      Provider<UserProfileInteractor> userProfileInteractorProvider) {
    // Module and provider must be non-null; the asserts check this only when assertions are
    // enabled.
    assert module != null;
    this.module = module;
    assert userProfileInteractorProvider != null;
    this.userProfileInteractorProvider = userProfileInteractorProvider;
  }

  @Override
  public AuthPresenter get() {
    AuthPresenter provided = module.providePresenter(userProfileInteractorProvider.get());
    // A null presenter from the module is turned into a NullPointerException at injection time.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthPresenter> create(
      AuthModule module,
      Provider<UserProfileInteractor> userProfileInteractorProvider) {
    return new AuthModule_ProvidePresenterFactory(module, userProfileInteractorProvider);
  }
}
