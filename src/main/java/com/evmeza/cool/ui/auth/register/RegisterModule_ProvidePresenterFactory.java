/*
 * Produces a RegisterPresenter by drawing a RegisterInteractor from its provider and passing it to
 * RegisterModule.providePresenter on each get(); no result is cached here.
 */
package com.evmeza.cool.ui.auth.register;

import com.evmeza.cool.domain.interactor.RegisterInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterModule_ProvidePresenterFactory implements Factory<RegisterPresenter> {
  private final RegisterModule module;
  private final Provider<RegisterInteractor> interactorProvider;

  public RegisterModule_ProvidePresenterFactory(
      RegisterModule module,
      Provider<RegisterInteractor> interactorProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RegisterPresenter get() {
    // The interactor is requested anew on every call.
    RegisterPresenter provided = module.providePresenter(interactorProvider.get());
    // A null return is rejected with a NullPointerException, so every caller of get() receives a
    // non-null presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RegisterPresenter> create(
      RegisterModule module,
      Provider<RegisterInteractor> interactorProvider) {
    return new RegisterModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
