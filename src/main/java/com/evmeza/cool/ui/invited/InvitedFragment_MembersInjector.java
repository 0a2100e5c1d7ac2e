/*
 * Injects an InvitedFragment. Inherited fields go through supertypeInjector first, then mPresenter
 * is set from an InvitedPresenter provider. Both collaborators are fixed when the injector is
 * constructed.
 */
package com.evmeza.cool.ui.invited;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitedFragment_MembersInjector implements MembersInjector<InvitedFragment> {
  private final MembersInjector<? super InvitedFragment> supertypeInjector;
  private final Provider<InvitedPresenter> mPresenterProvider;

  public InvitedFragment_MembersInjector(
      MembersInjector<? super InvitedFragment> supertypeInjector,
      Provider<InvitedPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(InvitedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype step comes first so that inherited members are in place before the fragment's
    // own presenter field is written.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<InvitedFragment> create(
      MembersInjector<? super InvitedFragment> supertypeInjector,
      Provider<InvitedPresenter> mPresenterProvider) {
    return new InvitedFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
