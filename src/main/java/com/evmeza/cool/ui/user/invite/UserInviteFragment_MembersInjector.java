/*
 * Fills the presenter field of a UserInviteFragment. injectMembers first lets the supertype
 * injector fill inherited members, then sets mPresenter from the provider. The create factory and
 * the constructor build the same injector, and both inputs are kept for its lifetime.
 */
package com.evmeza.cool.ui.user.invite;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInviteFragment_MembersInjector implements MembersInjector<UserInviteFragment> {
  private final MembersInjector<? super UserInviteFragment> supertypeInjector;
  private final Provider<UserInvitePresenter> mPresenterProvider;

  public UserInviteFragment_MembersInjector(
      MembersInjector<? super UserInviteFragment> supertypeInjector,
      Provider<UserInvitePresenter> mPresenterProvider) {
    // These asserts check only when the JVM runs with assertions enabled; without them a null
    // argument is stored and fails on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UserInviteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled first, so the subclass field is set last on the same instance.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every call; whether that yields a new presenter depends on
    // the provider passed in.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<UserInviteFragment> create(
      MembersInjector<? super UserInviteFragment> supertypeInjector,
      Provider<UserInvitePresenter> mPresenterProvider) {
    return new UserInviteFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
