/*
 * Adapts ResetPwdModule.providePresenter to a Provider: each get() fetches a UserInteractor and
 * asks the module for a presenter.
 */
package com.evmeza.cool.ui.resetpwd;

import com.evmeza.cool.domain.interactor.UserInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPwdModule_ProvidePresenterFactory implements Factory<ResetPwdPresenter> {
  private final ResetPwdModule module;
  private final Provider<UserInteractor> userInteractorProvider;

  public ResetPwdModule_ProvidePresenterFactory(
      ResetPwdModule module,
      Provider<UserInteractor> userInteractorProvider) {
    assert module != null;
    this.module = module;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public ResetPwdPresenter get() {
    // The interactor is fetched on every call, so each presenter gets whatever the interactor
    // provider returns at that moment.
    ResetPwdPresenter provided = module.providePresenter(userInteractorProvider.get());
    // A null presenter from the module is rejected here rather than injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ResetPwdPresenter> create(
      ResetPwdModule module,
      Provider<UserInteractor> userInteractorProvider) {
    return new ResetPwdModule_ProvidePresenterFactory(module, userInteractorProvider);
  }
}
