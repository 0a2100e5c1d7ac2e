/*
 * Supplies a ForgotPwdPresenter by resolving a UserInteractor from interactorProvider and passing
 * it to ForgotPwdModule.providePresenter each time get() is called.
 */
package com.evmeza.cool.ui.auth.forgot;

import com.evmeza.cool.domain.interactor.UserInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPwdModule_ProvidePresenterFactory implements Factory<ForgotPwdPresenter> {
  private final ForgotPwdModule module;
  private final Provider<UserInteractor> interactorProvider;

  public ForgotPwdModule_ProvidePresenterFactory(
      ForgotPwdModule module,
      Provider<UserInteractor> interactorProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ForgotPwdPresenter get() {
    // The interactor is resolved per call, not at construction, so nothing is created until a
    // presenter is asked for.
    ForgotPwdPresenter provided = module.providePresenter(interactorProvider.get());
    // A null from the module throws here, at injection.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ForgotPwdPresenter> create(
      ForgotPwdModule module,
      Provider<UserInteractor> interactorProvider) {
    return new ForgotPwdModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
