/*
 * Produces a MainPresenter by passing a LoginInteractor from its provider into
 * MainModule.providePresenter on every get. It caches nothing.
 */
package com.evmeza.cool.ui.main;

import com.evmeza.cool.domain.interactor.LoginInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModule_ProvidePresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;
  private final Provider<LoginInteractor> loginInteractorProvider;

  public MainModule_ProvidePresenterFactory(
      MainModule module,
      Provider<LoginInteractor> loginInteractorProvider) {
    assert module != null;
    this.module = module;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
  }

  @Override
  public MainPresenter get() {
    // A null presenter from the module is turned into a NullPointerException just below.
    MainPresenter provided = module.providePresenter(loginInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainPresenter> create(
      MainModule module,
      Provider<LoginInteractor> loginInteractorProvider) {
    return new MainModule_ProvidePresenterFactory(module, loginInteractorProvider);
  }
}
