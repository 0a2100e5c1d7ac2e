/*
 * Injects a MainActivity. The supertype injector first handles the inherited fields, then the
 * activity's mPresenter receives a MainPresenter from the provider. A null activity throws before
 * anything is touched.
 */
package com.evmeza.cool.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<? super MainActivity> supertypeInjector;
  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(
      MembersInjector<? super MainActivity> supertypeInjector,
      Provider<MainPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the activity's own field, and each call fetches a
    // presenter again.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<? super MainActivity> supertypeInjector,
      Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
