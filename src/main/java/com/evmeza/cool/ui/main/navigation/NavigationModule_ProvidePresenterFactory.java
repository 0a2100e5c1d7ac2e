/*
 * Builds a NavigationPresenter on each get by taking an interactor from its provider and handing
 * it to NavigationModule.providePresenter. A null result from the module is turned into a
 * NullPointerException, so get never returns null.
 */
package com.evmeza.cool.ui.main.navigation;

import com.evmeza.cool.domain.interactor.NavigationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationModule_ProvidePresenterFactory implements Factory<NavigationPresenter> {
  private final NavigationModule module;
  private final Provider<NavigationInteractor> interactorProvider;

  public NavigationModule_ProvidePresenterFactory(
      NavigationModule module,
      Provider<NavigationInteractor> interactorProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NavigationPresenter get() {
    // The interactor is fetched again on every call, so whether presenters share one depends on
    // how that provider is set up.
    NavigationPresenter provided = module.providePresenter(interactorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NavigationPresenter> create(
      NavigationModule module,
      Provider<NavigationInteractor> interactorProvider) {
    return new NavigationModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
