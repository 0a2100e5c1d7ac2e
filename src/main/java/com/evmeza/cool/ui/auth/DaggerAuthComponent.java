/*
 * Wires the auth graph. The Builder collects an AuthModule and an AppComponent, both required.
 * initialize chains a UserProfileInteractor provider backed by AppComponent into the module's
 * presenter factory, and that factory into the injector for AuthActivity. inject fills the
 * activity's fields, and getAuthPresenter reads the same presenter provider.
 */
package com.evmeza.cool.ui.auth;

import com.evmeza.cool.domain.interactor.UserProfileInteractor;
import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerAuthComponent implements AuthComponent {
  private Provider<UserProfileInteractor> getUserProfileInteractorProvider;
  private Provider<AuthPresenter> providePresenterProvider;
  private MembersInjector<AuthActivity> authActivityMembersInjector;

  private DaggerAuthComponent(Builder builder) {  
    // Java assertions run only when enabled, so this check normally does nothing.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.getUserProfileInteractorProvider = new Factory<UserProfileInteractor>() {
      // The app component is copied from the builder when the provider is made, not on each get.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserProfileInteractor get() {    
        UserProfileInteractor provided = appComponent.getUserProfileInteractor();
        // A null interactor from AppComponent fails here instead of reaching the presenter.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.providePresenterProvider = AuthModule_ProvidePresenterFactory.create(builder.authModule, getUserProfileInteractorProvider);
    // Nothing is injected for the BaseActivity supertype; only AuthActivity's own field,
    // mPresenter, is filled.
    this.authActivityMembersInjector = AuthActivity_MembersInjector.create(MembersInjectors.<BaseActivity>noOp(), providePresenterProvider);
  }

  @Override
  public void inject(AuthActivity activity) {  
    authActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public AuthPresenter getAuthPresenter() {
    // No caching is applied here, and AuthModule.providePresenter builds a new instance per call,
    // so repeated calls may return separate presenters.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private AuthModule authModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public AuthComponent build() {  
      // Both dependencies must be set before build. A missing one raises IllegalStateException
      // here, while passing null to a setter raises NullPointerException at once.
      if (authModule == null) {
        throw new IllegalStateException("authModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerAuthComponent(this);
    }
  
    public Builder authModule(AuthModule authModule) {  
      if (authModule == null) {
        throw new NullPointerException("authModule");
      }
      this.authModule = authModule;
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
