/*
 * Fills the presenter field of a WeatherFragment. injectMembers first lets the supertype injector
 * fill inherited members, then sets mPresenter from the provider. The create factory and the
 * constructor build the same injector, and both inputs are kept for its lifetime.
 */
package com.evmeza.cool.ui.weather;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherFragment_MembersInjector implements MembersInjector<WeatherFragment> {
  private final MembersInjector<? super WeatherFragment> supertypeInjector;
  private final Provider<WeatherPresenter> mPresenterProvider;

  public WeatherFragment_MembersInjector(
      MembersInjector<? super WeatherFragment> supertypeInjector,
      Provider<WeatherPresenter> mPresenterProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument is stored
    // and fails on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WeatherFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled first, so the subclass field is set last.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every call; whether that yields a new presenter depends on
    // the provider passed in.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WeatherFragment> create(
      MembersInjector<? super WeatherFragment> supertypeInjector,
      Provider<WeatherPresenter> mPresenterProvider) {
    return new WeatherFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
