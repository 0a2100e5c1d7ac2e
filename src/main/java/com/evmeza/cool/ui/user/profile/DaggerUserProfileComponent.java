/*
 * Dagger component implementation for the user profile screen. initialize wires the providers in
 * dependency order. Two factories read the interactors from the parent AppComponent, the presenter
 * provider is built from the module and those factories, and the fragment injector uses the
 * presenter provider. The Builder must receive both the module and the AppComponent before build,
 * and inject then fills the fragment's @Inject fields.
 */
package com.evmeza.cool.ui.user.profile;

import com.evmeza.cool.domain.interactor.LanguageInteractor;
import com.evmeza.cool.domain.interactor.UserProfileInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerUserProfileComponent implements UserProfileComponent {
  private Provider<UserProfilePresenter> providePresenterProvider;

  private MembersInjector<UserProfileFragment> userProfileFragmentMembersInjector;

  private Provider<UserProfileInteractor> getUserProfileInteractorProvider;

  private Provider<LanguageInteractor> getLanguageInteractorProvider;

  private DaggerUserProfileComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Wraps AppComponent.getUserProfileInteractor so it can be handed on as a Provider; the
    // AppComponent is read from the builder once, when the factory is created.
    this.getUserProfileInteractorProvider =
        new Factory<UserProfileInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserProfileInteractor get() {
            UserProfileInteractor provided = appComponent.getUserProfileInteractor();
            // The parent's method is not marked @Nullable, so a null result is rejected here
            // rather than passed on to the presenter.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same wrapping and null check as above, for the language interactor.
    this.getLanguageInteractorProvider =
        new Factory<LanguageInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LanguageInteractor get() {
            LanguageInteractor provided = appComponent.getLanguageInteractor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Must come after both interactor providers are assigned, because they are passed in here.
    this.providePresenterProvider =
        UserProfileModule_ProvidePresenterFactory.create(
            builder.userProfileModule,
            getUserProfileInteractorProvider,
            getLanguageInteractorProvider);

    // The no-op injector covers the supertype's members; only the presenter is injected into the
    // fragment itself.
    this.userProfileFragmentMembersInjector =
        UserProfileFragment_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(UserProfileFragment fragment) {
    userProfileFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public UserProfilePresenter getUserProfilePresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private UserProfileModule userProfileModule;

    private AppComponent appComponent;

    private Builder() {}

    public UserProfileComponent build() {
      // build fails with IllegalStateException when either dependency was never set; the setters
      // separately reject a null argument with NullPointerException.
      if (userProfileModule == null) {
        throw new IllegalStateException("userProfileModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerUserProfileComponent(this);
    }

    public Builder userProfileModule(UserProfileModule userProfileModule) {
      if (userProfileModule == null) {
        throw new NullPointerException("userProfileModule");
      }
      this.userProfileModule = userProfileModule;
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
