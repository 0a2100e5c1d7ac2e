/*
 * Wires the login screen's dependencies. A builder collects a LoginModule and the application-wide
 * AppComponent. initialize chains the interactor from AppComponent into the module's presenter
 * factory, and that factory into the fragment's members injector. inject fills a LoginFragment's
 * presenter field, and getLoginPresenter asks the presenter provider directly. build throws unless
 * both parts were set.
 */
package com.evmeza.cool.ui.auth.login;

import com.evmeza.cool.domain.interactor.LoginInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginInteractor> getLoginInteractorProvider;

  private Provider<LoginPresenter> providePresenterProvider;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Fetches the interactor from AppComponent on every get instead of caching it. A null result
    // throws NullPointerException.
    this.getLoginInteractorProvider =
        new Factory<LoginInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LoginInteractor get() {
            LoginInteractor provided = appComponent.getLoginInteractor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Created after the interactor provider, because the presenter factory takes that provider as
    // its dependency.
    this.providePresenterProvider =
        LoginModule_ProvidePresenterFactory.create(
            builder.loginModule, getLoginInteractorProvider);

    // A no-op injector is passed for the supertype, so injection supplies only the presenter.
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public LoginPresenter getLoginPresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private LoginModule loginModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Setters may be called in any order, but a missing part makes build throw
     * IllegalStateException here.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException("loginModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      if (loginModule == null) {
        throw new NullPointerException("loginModule");
      }
      this.loginModule = loginModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
