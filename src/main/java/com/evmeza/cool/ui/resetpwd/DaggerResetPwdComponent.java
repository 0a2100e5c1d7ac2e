/*
 * Wires the reset-password screen. An AppComponent supplies the UserInteractor, the ResetPwdModule
 * turns it into a presenter, and a members injector puts that presenter into a ResetPwdFragment.
 * The Builder needs both the module and the AppComponent before build().
 */
package com.evmeza.cool.ui.resetpwd;

import com.evmeza.cool.domain.interactor.UserInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerResetPwdComponent implements ResetPwdComponent {
  private MembersInjector<ResetPwdFragment> resetPwdFragmentMembersInjector;

  private Provider<ResetPwdPresenter> providePresenterProvider;

  private Provider<UserInteractor> getUserInteractorProvider;

  private DaggerResetPwdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order: the interactor provider comes first because the
   * presenter factory takes it, and the presenter provider comes before the injector that uses it.
   */
  private void initialize(final Builder builder) {

    // Each get() asks the AppComponent again and turns a null interactor into a
    // NullPointerException here, instead of handing null to the presenter.
    this.getUserInteractorProvider =
        new Factory<UserInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserInteractor get() {
            UserInteractor provided = appComponent.getUserInteractor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.providePresenterProvider =
        ResetPwdModule_ProvidePresenterFactory.create(
            builder.resetPwdModule, getUserInteractorProvider);

    this.resetPwdFragmentMembersInjector =
        ResetPwdFragment_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(ResetPwdFragment fragment) {
    resetPwdFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public ResetPwdPresenter getResetPwdPresenter() {
    // The presenter provider is not cached, so every call builds a new ResetPwdPresenterImpl,
    // separate from the one injected into the fragment.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private ResetPwdModule resetPwdModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required: a missing one fails here with IllegalStateException, while
     * passing null to a setter fails at once with NullPointerException.
     */
    public ResetPwdComponent build() {
      if (resetPwdModule == null) {
        throw new IllegalStateException("resetPwdModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerResetPwdComponent(this);
    }

    public Builder resetPwdModule(ResetPwdModule resetPwdModule) {
      if (resetPwdModule == null) {
        throw new NullPointerException("resetPwdModule");
      }
      this.resetPwdModule = resetPwdModule;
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
