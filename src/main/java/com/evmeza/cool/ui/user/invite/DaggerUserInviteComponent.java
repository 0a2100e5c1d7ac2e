/*
 * Builds the object graph for the invite screen. The Builder collects a UserInviteModule and an
 * AppComponent, and initialize chains three providers: the interactor comes from the AppComponent,
 * the presenter comes from the module's factory fed by that interactor, and the fragment injector
 * uses the presenter provider. Both inject and getUserInvitePresenter draw on
 * providePresenterProvider.
 */
package com.evmeza.cool.ui.user.invite;

import com.evmeza.cool.domain.interactor.UserInviteInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerUserInviteComponent implements UserInviteComponent {
	private Provider<UserInviteInteractor> getUserInviteInteractorProvider;
	private Provider<UserInvitePresenter> providePresenterProvider;
	private MembersInjector<UserInviteFragment> userInviteFragmentMembersInjector;

	private DaggerUserInviteComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		// Each get() asks the AppComponent again and turns a null result into a
		// NullPointerException, so a missing interactor fails when this provider is used, not when
		// the component is built.
		this.getUserInviteInteractorProvider = new Factory<UserInviteInteractor>() {
			// The AppComponent is copied out of the builder when initialize runs, so later calls
			// on the builder cannot change it.
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public UserInviteInteractor get() {
				UserInviteInteractor provided = appComponent.getUserInviteInteractor();
				if (provided == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return provided;
			}
		};

		this.providePresenterProvider = UserInviteModule_ProvidePresenterFactory.create(builder.userInviteModule,
				getUserInviteInteractorProvider);

		// MembersInjectors.noOp() is supplied as the injector for the fragment's supertypes, so
		// this component fills nothing declared above UserInviteFragment.
		this.userInviteFragmentMembersInjector = UserInviteFragment_MembersInjector.create(MembersInjectors.<UserInviteFragment>noOp(),
				providePresenterProvider);

	}

	@Override
	public void inject(UserInviteFragment fragment) {
		userInviteFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public UserInvitePresenter getUserInvitePresenter() {
		// Each call goes back through providePresenterProvider rather than reading a field kept by
		// this component.
		return providePresenterProvider.get();
	}

	public static final class Builder {
		private UserInviteModule userInviteModule;
		private AppComponent appComponent;

		private Builder() {
		}

		public UserInviteComponent build() {
			// Both dependencies are mandatory. The setters reject null with a
			// NullPointerException, and build reports a dependency that was never set with an
			// IllegalStateException.
			if (userInviteModule == null) {
				throw new IllegalStateException("userInviteModule must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException("appComponent must be set");
			}
			return new DaggerUserInviteComponent(this);
		}

		public Builder userInviteModule(UserInviteModule userInviteModule) {
			if (userInviteModule == null) {
				throw new NullPointerException("userInviteModule");
			}
			this.userInviteModule = userInviteModule;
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
