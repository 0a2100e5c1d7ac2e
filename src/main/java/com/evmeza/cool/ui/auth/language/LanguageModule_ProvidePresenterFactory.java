/*
 * Supplies a LanguagePresenter by resolving a LanguageInteractor from interactorProvider and
 * passing it to LanguageModule.providePresenter on every get().
 */
package com.evmeza.cool.ui.auth.language;

import com.evmeza.cool.domain.interactor.LanguageInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageModule_ProvidePresenterFactory implements Factory<LanguagePresenter> {
  private final LanguageModule module;
  private final Provider<LanguageInteractor> interactorProvider;

  public LanguageModule_ProvidePresenterFactory(
      LanguageModule module,
      Provider<LanguageInteractor> interactorProvider) {
    // Module and provider must be non-null; the asserts enforce this only when assertions are
    // enabled.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LanguagePresenter get() {
    LanguagePresenter provided = module.providePresenter(interactorProvider.get());
    // A null presenter becomes a NullPointerException here instead of an injected null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LanguagePresenter> create(
      LanguageModule module,
      Provider<LanguageInteractor> interactorProvider) {
    return new LanguageModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
