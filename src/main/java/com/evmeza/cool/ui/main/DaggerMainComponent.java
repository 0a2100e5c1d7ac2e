/*
 * Assembles the main screen's object graph. The builder takes a MainModule and an AppComponent,
 * and initialize chains a LoginInteractor provider from the AppComponent into the module's
 * presenter factory, then into the MainActivity injector. That single uncached presenter provider
 * serves both inject and getMainPresenter, so each use asks the module for a presenter again.
 */
package com.evmeza.cool.ui.main;

import com.evmeza.cool.domain.interactor.LoginInteractor;
import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<LoginInteractor> getLoginInteractorProvider;
  private Provider<MainPresenter> providePresenterProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Turns AppComponent.getLoginInteractor into a Provider, capturing the AppComponent once. A
    // null return becomes a NullPointerException when the presenter is built.
    this.getLoginInteractorProvider = new Factory<LoginInteractor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LoginInteractor get() {
        LoginInteractor provided = appComponent.getLoginInteractor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // This must follow the interactor provider's assignment, because the factory keeps the value
    // the field holds at this point.
    this.providePresenterProvider = MainModule_ProvidePresenterFactory.create(builder.mainModule, getLoginInteractorProvider);
    // BaseActivity gets a no-op injector, so injecting a MainActivity sets only its mPresenter.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(MembersInjectors.<BaseActivity>noOp(), providePresenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public MainPresenter getMainPresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private MainModule mainModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once, and build checks only that both setters were called, in
     * either order.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException("mainModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      if (mainModule == null) {
        throw new NullPointerException("mainModule");
      }
      this.mainModule = mainModule;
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
