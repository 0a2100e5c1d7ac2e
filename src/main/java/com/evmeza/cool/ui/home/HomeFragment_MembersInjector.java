/*
 * Injects a HomeFragment. The supertype injector runs first, then mPresenter receives a
 * HomePresenter drawn from the provider at that moment. A null fragment is rejected before either
 * step.
 */
package com.evmeza.cool.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final MembersInjector<? super HomeFragment> supertypeInjector;
  private final Provider<HomePresenter> mPresenterProvider;

  public HomeFragment_MembersInjector(
      MembersInjector<? super HomeFragment> supertypeInjector,
      Provider<HomePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each call, so injecting the same fragment again replaces its
    // presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<HomeFragment> create(
      MembersInjector<? super HomeFragment> supertypeInjector,
      Provider<HomePresenter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
