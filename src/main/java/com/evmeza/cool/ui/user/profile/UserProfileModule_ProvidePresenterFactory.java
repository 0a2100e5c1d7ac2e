/*
 * Supplies profile presenters to Dagger by delegating each request to the module's provide method,
 * with both interactors taken fresh from their providers. create() and the constructor only store
 * the three dependencies; all work happens in get(). A null result from the module is turned into
 * an exception rather than passed on.
 */
package com.evmeza.cool.ui.user.profile;

import com.evmeza.cool.domain.interactor.LanguageInteractor;
import com.evmeza.cool.domain.interactor.UserProfileInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileModule_ProvidePresenterFactory implements Factory<UserProfilePresenter> {
  private final UserProfileModule module;
  private final Provider<UserProfileInteractor> userProfileInteractorProvider;
  private final Provider<LanguageInteractor> languageInteractorProvider;

  public UserProfileModule_ProvidePresenterFactory(UserProfileModule module,
      Provider<UserProfileInteractor> userProfileInteractorProvider,
      Provider<LanguageInteractor> languageInteractorProvider) {
    // These checks run only when assertions are enabled, so a null dependency may otherwise
    // surface later inside get().
    assert module != null;
    this.module = module;
    assert userProfileInteractorProvider != null;
    this.userProfileInteractorProvider = userProfileInteractorProvider;
    assert languageInteractorProvider != null;
    this.languageInteractorProvider = languageInteractorProvider;
  }

  /**
   * Each call asks both providers again and yields whatever the module builds, here a new
   * presenter each time.
   */
  @Override
  public UserProfilePresenter get() {
    UserProfilePresenter provided =
        module.providePresenter(userProfileInteractorProvider.get(), languageInteractorProvider.get());
    // The provide method is not marked nullable, so a null return is treated as an error at the
    // point of injection.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that only wraps the arguments; no provider is queried until get() runs.
   */
  public static Factory<UserProfilePresenter> create(UserProfileModule module,
      Provider<UserProfileInteractor> userProfileInteractorProvider,
      Provider<LanguageInteractor> languageInteractorProvider) {
    return new UserProfileModule_ProvidePresenterFactory(
        module, userProfileInteractorProvider, languageInteractorProvider);
  }
}
