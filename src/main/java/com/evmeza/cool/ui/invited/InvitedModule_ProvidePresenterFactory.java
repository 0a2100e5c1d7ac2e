/*
 * Adapts InvitedModule.providePresenter to a Provider. Each get first pulls an interactor from
 * userInteractorProvider and then asks the module for a presenter, so nothing is cached and every
 * call yields a fresh result. create is the static entry the component uses.
 */
package com.evmeza.cool.ui.invited;

import com.evmeza.cool.domain.interactor.UserInviteInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitedModule_ProvidePresenterFactory implements Factory<InvitedPresenter> {
  private final InvitedModule module;

  private final Provider<UserInviteInteractor> userInteractorProvider;

  public InvitedModule_ProvidePresenterFactory(
      InvitedModule module, Provider<UserInviteInteractor> userInteractorProvider) {
    assert module != null;
    this.module = module;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public InvitedPresenter get() {
    InvitedPresenter provided = module.providePresenter(userInteractorProvider.get());
    // A null presenter from the module fails here rather than reaching the fragment's field.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InvitedPresenter> create(
      InvitedModule module, Provider<UserInviteInteractor> userInteractorProvider) {
    return new InvitedModule_ProvidePresenterFactory(module, userInteractorProvider);
  }
}
