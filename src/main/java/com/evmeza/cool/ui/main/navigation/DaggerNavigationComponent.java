/*
 * Builds the navigation screen's object graph from a NavigationModule and an AppComponent that a
 * Builder collects. The private constructor wires three providers in turn: one reads the
 * interactor from the AppComponent, one passes that interactor to
 * NavigationModule.providePresenter, and one injector sets the fragment's presenter field from the
 * presenter provider. inject and getNavigationPresenter both draw from that same presenter
 * provider.
 */
package com.evmeza.cool.ui.main.navigation;

import com.evmeza.cool.domain.interactor.NavigationInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerNavigationComponent implements NavigationComponent {
  private Provider<NavigationInteractor> getNavigationInteractorProvider;

  private Provider<NavigationPresenter> providePresenterProvider;

  private MembersInjector<NavigationFragment> navigationFragmentMembersInjector;

  private DaggerNavigationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from the one assigned just before it, so moving a step
   * up would hand a still-null field to the next factory.
   */
  private void initialize(final Builder builder) {

    // Reads the interactor from the parent component on every get and throws NullPointerException
    // when it returns null, so the presenter never receives a null interactor.
    this.getNavigationInteractorProvider =
        new Factory<NavigationInteractor>() {
          // Copies the builder's app component into the factory when initialize runs.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NavigationInteractor get() {
            NavigationInteractor provided = appComponent.getNavigationInteractor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.providePresenterProvider =
        NavigationModule_ProvidePresenterFactory.create(
            builder.navigationModule, getNavigationInteractorProvider);

    // The no-op parent injector means nothing is injected for the fragment's supertypes, so only
    // the presenter field is set.
    this.navigationFragmentMembersInjector =
        NavigationFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(NavigationFragment fragment) {
    navigationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public NavigationPresenter getNavigationPresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private NavigationModule navigationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required: build throws IllegalStateException if either setter was
     * never called.
     */
    public NavigationComponent build() {
      if (navigationModule == null) {
        throw new IllegalStateException("navigationModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerNavigationComponent(this);
    }

    /**
     * Setters reject null at once, so the checks in build catch only a setter that was never
     * called.
     */
    public Builder navigationModule(NavigationModule navigationModule) {
      if (navigationModule == null) {
        throw new NullPointerException("navigationModule");
      }
      this.navigationModule = navigationModule;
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
