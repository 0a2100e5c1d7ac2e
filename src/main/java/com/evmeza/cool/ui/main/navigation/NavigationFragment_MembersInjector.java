/*
 * Fills a NavigationFragment's presenter field. injectMembers first runs the supertype injector
 * for inherited fields and then sets mPresenter from the provider, so each injection asks the
 * provider for a presenter again. create is a static shortcut to the constructor.
 */
package com.evmeza.cool.ui.main.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final MembersInjector<? super NavigationFragment> supertypeInjector;
  private final Provider<NavigationPresenter> mPresenterProvider;

  public NavigationFragment_MembersInjector(
      MembersInjector<? super NavigationFragment> supertypeInjector,
      Provider<NavigationPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    if (instance == null) {
      // Rejects null before anything reaches the supertype injector.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NavigationFragment> create(
      MembersInjector<? super NavigationFragment> supertypeInjector,
      Provider<NavigationPresenter> mPresenterProvider) {
    return new NavigationFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
