/*
 * Supplies a UserInvitePresenter on demand. Each get() pulls an interactor from its provider and
 * hands it to the module's providePresenter method, refusing a null result. The module and the
 * interactor provider are held for the factory's lifetime.
 */
package com.evmeza.cool.ui.user.invite;

import com.evmeza.cool.domain.interactor.UserInviteInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInviteModule_ProvidePresenterFactory implements Factory<UserInvitePresenter> {
  private final UserInviteModule module;
  private final Provider<UserInviteInteractor> userInviteInteractorProvider;

  public UserInviteModule_ProvidePresenterFactory(
      UserInviteModule module,
      Provider<UserInviteInteractor> userInviteInteractorProvider) {
    assert module != null;
    this.module = module;
    assert userInviteInteractorProvider != null;
    this.userInviteInteractorProvider = userInviteInteractorProvider;
  }

  @Override
  public UserInvitePresenter get() {
    // The interactor is fetched on each call, so every presenter gets whatever that provider
    // returns at that moment.
    UserInvitePresenter provided = module.providePresenter(userInviteInteractorProvider.get());
    // A null from providePresenter becomes an immediate NullPointerException instead of reaching
    // the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserInvitePresenter> create(
      UserInviteModule module,
      Provider<UserInviteInteractor> userInviteInteractorProvider) {
    return new UserInviteModule_ProvidePresenterFactory(module, userInviteInteractorProvider);
  }
}
