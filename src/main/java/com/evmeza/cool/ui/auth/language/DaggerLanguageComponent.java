/*
 * Wires the language screen's dependencies. A builder collects a LanguageModule and the
 * application-wide AppComponent. initialize then chains three providers: the interactor from
 * AppComponent feeds the module's presenter factory, which feeds the fragment's members injector.
 * inject fills a LanguageFragment's presenter field, and getLanguagePresenter asks the same
 * presenter provider directly. Both builder parts must be set before build, or it throws.
 */
package com.evmeza.cool.ui.auth.language;

import com.evmeza.cool.domain.interactor.LanguageInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerLanguageComponent implements LanguageComponent {
  private Provider<LanguageInteractor> getLanguageInteractorProvider;

  private Provider<LanguagePresenter> providePresenterProvider;

  private MembersInjector<LanguageFragment> languageFragmentMembersInjector;

  private DaggerLanguageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Reads the interactor from AppComponent on every get call instead of caching it. A null
    // result fails fast with NullPointerException.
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

    // Must be assigned after the interactor provider, because the presenter factory receives that
    // provider as its dependency.
    this.providePresenterProvider =
        LanguageModule_ProvidePresenterFactory.create(
            builder.languageModule, getLanguageInteractorProvider);

    // A no-op injector is passed for the supertype, so injection supplies only the presenter from
    // providePresenterProvider.
    this.languageFragmentMembersInjector =
        LanguageFragment_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(LanguageFragment fragment) {
    languageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public LanguagePresenter getLanguagePresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private LanguageModule languageModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The check happens here, not in the setters. So setters may be called in any order, but
     * leaving one out makes build throw IllegalStateException.
     */
    public LanguageComponent build() {
      if (languageModule == null) {
        throw new IllegalStateException("languageModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerLanguageComponent(this);
    }

    public Builder languageModule(LanguageModule languageModule) {
      if (languageModule == null) {
        throw new NullPointerException("languageModule");
      }
      this.languageModule = languageModule;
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
