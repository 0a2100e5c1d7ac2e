/*
 * Wires the forgot-password graph. The Builder collects a ForgotPwdModule and an AppComponent, and
 * build rejects either if it is missing. initialize feeds a UserInteractor provider backed by
 * AppComponent into the module's presenter factory, then into the injector for ForgotPwdFragment.
 * inject fills the fragment's presenter field; getForgotPwdPresenter reads the same provider.
 */
package com.evmeza.cool.ui.auth.forgot;

import com.evmeza.cool.domain.interactor.UserInteractor;
import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerForgotPwdComponent implements ForgotPwdComponent {
  private Provider<UserInteractor> getUserInteractorProvider;
  private Provider<ForgotPwdPresenter> providePresenterProvider;
  private MembersInjector<ForgotPwdFragment> forgotPwdFragmentMembersInjector;

  private DaggerForgotPwdComponent(Builder builder) {  
    // Checked only when Java assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.getUserInteractorProvider = new Factory<UserInteractor>() {
      // Captured from the builder once, when this provider is created.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserInteractor get() {    
        UserInteractor provided = appComponent.getUserInteractor();
        // Stops a null UserInteractor from AppComponent before it is handed to the presenter.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.providePresenterProvider = ForgotPwdModule_ProvidePresenterFactory.create(builder.forgotPwdModule, getUserInteractorProvider);
    // The BaseFragment supertype gets a no-op injector, so mPresenter is the only field set.
    this.forgotPwdFragmentMembersInjector = ForgotPwdFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), providePresenterProvider);
  }

  @Override
  public void inject(ForgotPwdFragment fragment) {  
    forgotPwdFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public ForgotPwdPresenter getForgotPwdPresenter() {
    // The presenter provider is not cached here, and ForgotPwdModule.providePresenter makes a new
    // object per call.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private ForgotPwdModule forgotPwdModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public ForgotPwdComponent build() {  
      // A missing dependency raises IllegalStateException at build, and a null passed to a setter
      // raises NullPointerException there.
      if (forgotPwdModule == null) {
        throw new IllegalStateException("forgotPwdModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerForgotPwdComponent(this);
    }
  
    public Builder forgotPwdModule(ForgotPwdModule forgotPwdModule) {  
      if (forgotPwdModule == null) {
        throw new NullPointerException("forgotPwdModule");
      }
      this.forgotPwdModule = forgotPwdModule;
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
