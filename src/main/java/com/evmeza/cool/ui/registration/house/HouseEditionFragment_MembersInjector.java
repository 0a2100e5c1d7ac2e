/*
 * Sets a HouseEditionFragment's presenter field. The supertype injector runs first so inherited
 * fields are filled, and then mPresenter is taken from the provider, which is asked again each
 * time injectMembers is called. create is a static shortcut to the constructor.
 */
package com.evmeza.cool.ui.registration.house;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HouseEditionFragment_MembersInjector implements MembersInjector<HouseEditionFragment> {
  private final MembersInjector<? super HouseEditionFragment> supertypeInjector;
  private final Provider<HouseEditionPresenter> mPresenterProvider;

  public HouseEditionFragment_MembersInjector(
      MembersInjector<? super HouseEditionFragment> supertypeInjector,
      Provider<HouseEditionPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(HouseEditionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct field assignment, so mPresenter must stay visible to this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<HouseEditionFragment> create(
      MembersInjector<? super HouseEditionFragment> supertypeInjector,
      Provider<HouseEditionPresenter> mPresenterProvider) {
    return new HouseEditionFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
