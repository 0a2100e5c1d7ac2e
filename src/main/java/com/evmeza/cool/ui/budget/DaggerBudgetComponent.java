/*
 * Builds the budget screen's dependencies from a BudgetModule and an AppComponent that a Builder
 * collects. The private constructor wires three providers. The interactor provider asks the
 * AppComponent on every call and rejects null. The presenter provider hands that interactor to the
 * module's factory. The fragment injector sets the presenter on a BudgetFragment. inject and
 * getBudgetPresenter only delegate to these providers.
 */
package com.evmeza.cool.ui.budget;

import com.evmeza.cool.domain.interactor.BudgetInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerBudgetComponent implements BudgetComponent {
  private Provider<BudgetInteractor> getBudgetInteractorProvider;

  private Provider<BudgetPresenter> providePresenterProvider;

  private MembersInjector<BudgetFragment> budgetFragmentMembersInjector;

  private DaggerBudgetComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from the one assigned just before it, so reordering
   * these steps would pass null providers to the presenter factory or to the fragment injector.
   */
  private void initialize(final Builder builder) {

    this.getBudgetInteractorProvider = new Factory<BudgetInteractor>() {
      // The AppComponent is read from the builder once, when the component is built, and every get
      // call then uses that same instance.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public BudgetInteractor get() {
        BudgetInteractor provided = appComponent.getBudgetInteractor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.providePresenterProvider =
        BudgetModule_ProvidePresenterFactory.create(
            builder.budgetModule, getBudgetInteractorProvider);

    // noOp() is passed as the supertype injector, so nothing is injected into BudgetFragment's
    // superclasses here.
    this.budgetFragmentMembersInjector =
        BudgetFragment_MembersInjector.create(MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(BudgetFragment budgetFragment) {
    budgetFragmentMembersInjector.injectMembers(budgetFragment);
  }

  @Override
  public BudgetPresenter getBudgetPresenter() {
    // No caching wrapper is applied to this provider here, so each call goes back through the
    // module factory and fetches the interactor again.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private BudgetModule budgetModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required, so a missing one fails here with IllegalStateException
     * instead of surfacing later inside a provider.
     */
    public BudgetComponent build() {
      if (budgetModule == null) {
        throw new IllegalStateException("budgetModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerBudgetComponent(this);
    }

    public Builder budgetModule(BudgetModule budgetModule) {
      // Setters reject null at once with NullPointerException and return the builder for chaining;
      // calling one twice keeps the last value.
      if (budgetModule == null) {
        throw new NullPointerException("budgetModule");
      }
      this.budgetModule = budgetModule;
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
