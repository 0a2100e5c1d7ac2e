/*
 * Builds the object graph for the invited screen. The builder collects an InvitedModule and an
 * AppComponent. initialize wires a provider that pulls the UserInviteInteractor from the
 * AppComponent into the module's presenter factory, and wires that factory into the fragment's
 * members injector. inject and getInvitedPresenter both read through the same presenter provider,
 * which is not cached here, so each read asks the module for a new presenter. Both builder setters
 * must be called before build.
 */
package com.evmeza.cool.ui.invited;

import com.evmeza.cool.domain.interactor.UserInviteInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerInvitedComponent implements InvitedComponent {
  private MembersInjector<InvitedFragment> invitedFragmentMembersInjector;

  private Provider<InvitedPresenter> providePresenterProvider;

  private Provider<UserInviteInteractor> getUserInviteInteractorProvider;

  private DaggerInvitedComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // On each get this reads the interactor from the AppComponent captured at build time, and it
    // rejects null so a presenter is never built around a missing interactor.
    this.getUserInviteInteractorProvider =
        new Factory<UserInviteInteractor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserInviteInteractor get() {
            UserInviteInteractor provided = appComponent.getUserInviteInteractor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.providePresenterProvider =
        InvitedModule_ProvidePresenterFactory.create(
            builder.invitedModule, getUserInviteInteractorProvider);

    // The no-op injector is passed as the first argument, so only the presenter field is filled,
    // and it comes from providePresenterProvider.
    this.invitedFragmentMembersInjector =
        InvitedFragment_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(InvitedFragment fragment) {
    invitedFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public InvitedPresenter getInvitedPresenter() {
    // Each call builds a fresh presenter, distinct from the one injected into the fragment.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private InvitedModule invitedModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * build fails fast when either dependency was never set; the setters already reject null, so
     * these checks only catch calls that were skipped.
     */
    public InvitedComponent build() {
      if (invitedModule == null) {
        throw new IllegalStateException("invitedModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerInvitedComponent(this);
    }

    public Builder invitedModule(InvitedModule invitedModule) {
      if (invitedModule == null) {
        throw new NullPointerException("invitedModule");
      }
      this.invitedModule = invitedModule;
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
