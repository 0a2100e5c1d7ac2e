/*
 * Builds the register screen's object graph. A builder collects a RegisterModule and an
 * AppComponent, and initialize then chains three pieces: the RegisterInteractor comes from the
 * AppComponent, the module turns it into a RegisterPresenter, and a members injector writes that
 * presenter into a RegisterFragment. build must succeed before inject or getLanguagePresenter can
 * be used, because the providers are only assigned inside initialize.
 */
package com.evmeza.cool.ui.auth.register;

import com.evmeza.cool.domain.interactor.RegisterInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<RegisterInteractor> getRegisterInteractorProvider;

  private Provider<RegisterPresenter> providePresenterProvider;

  private MembersInjector<RegisterFragment> registerFragmentMembersInjector;

  private DaggerRegisterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Wraps the AppComponent lookup in a provider. Each get calls getRegisterInteractor again and
    // throws a NullPointerException rather than passing null on to the presenter.
    this.getRegisterInteractorProvider =
        new Factory<RegisterInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RegisterInteractor get() {
            RegisterInteractor provided = appComponent.getRegisterInteractor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Takes the interactor provider built just above, so this assignment must come after it.
    this.providePresenterProvider =
        RegisterModule_ProvidePresenterFactory.create(
            builder.registerModule, getRegisterInteractorProvider);

    // The no-op injector stands for the superclass members, so only the presenter field is filled
    // here.
    this.registerFragmentMembersInjector =
        RegisterFragment_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(RegisterFragment fragment) {
    registerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public RegisterPresenter getLanguagePresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The setters already refuse null, so these checks only catch a dependency that was never set.
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        throw new IllegalStateException("registerModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    public Builder registerModule(RegisterModule registerModule) {
      if (registerModule == null) {
        throw new NullPointerException("registerModule");
      }
      this.registerModule = registerModule;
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
