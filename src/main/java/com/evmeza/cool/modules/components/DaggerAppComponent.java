/*
 * Implements AppComponent by wiring a fixed graph of providers once, in the constructor, and
 * answering each getter by asking the matching provider for a value. Builder collects the module
 * instances, insists on an AppModule and defaults the rest, then passes itself to the private
 * constructor, which runs initialize. initialize gives each provider references to the providers
 * it depends on. The Application feeds NetworkUtil, the JobManager, the persistence repository,
 * the API service and the location delegate, and these feed the combined BusinessRepository.
 * Infrastructure providers are wrapped in ScopedProvider and cache their first value; interactor
 * providers are not wrapped.
 */
package com.evmeza.cool.modules.components;

import android.app.Application;

import com.evmeza.cool.domain.LocationDelegate;
import com.evmeza.cool.domain.interactor.BudgetInteractor;
import com.evmeza.cool.domain.interactor.DeviceConfigInteractor;
import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.interactor.LanguageInteractor;
import com.evmeza.cool.domain.interactor.LocationInteractor;
import com.evmeza.cool.domain.interactor.LoginInteractor;
import com.evmeza.cool.domain.interactor.NavigationInteractor;
import com.evmeza.cool.domain.interactor.RegisterInteractor;
import com.evmeza.cool.domain.interactor.ScheduleInteractor;
import com.evmeza.cool.domain.interactor.StatsInteractor;
import com.evmeza.cool.domain.interactor.UserInteractor;
import com.evmeza.cool.domain.interactor.UserInviteInteractor;
import com.evmeza.cool.domain.interactor.UserProfileInteractor;
import com.evmeza.cool.domain.interactor.WeatherInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.domain.repository.api.ApiBusinessRepository;
import com.evmeza.cool.domain.repository.persistence.PersistenceBusinessRepository;
import com.evmeza.cool.geofencing.GeofenceManager;
import com.evmeza.cool.modules.AppModule;
import com.evmeza.cool.modules.AppModule_ProvideApplicationContextFactory;
import com.evmeza.cool.modules.DataModule;
import com.evmeza.cool.modules.DataModule_ApiBusinessRepositoryFactory;
import com.evmeza.cool.modules.DataModule_BusinessRepositoryFactory;
import com.evmeza.cool.modules.DataModule_PersistenceBusinessRepositoryFactory;
import com.evmeza.cool.modules.DataModule_ProvideApiServiceFactory;
import com.evmeza.cool.modules.DataModule_ProvideGeofenceManagerFactory;
import com.evmeza.cool.modules.DataModule_ProvideJobManagerFactory;
import com.evmeza.cool.modules.DataModule_ProvideLocationDelegateFactory;
import com.evmeza.cool.modules.DataModule_ProvideNetworkUtilFactory;
import com.evmeza.cool.modules.InteractorsModule;
import com.evmeza.cool.modules.InteractorsModule_ProvideLanguageInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvideLoginInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvideRegisterInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesBudgetInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesCalendarInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesDeviceConfigInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesDeviceInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesDeviceProfileInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesHouseInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesLocationInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesNavigationInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesStatsInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesUserInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesUserInviteInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesUserProfileInteractorFactory;
import com.evmeza.cool.modules.InteractorsModule_ProvidesWeatherInteractorFactory;
import com.evmeza.cool.modules.PreferencesModule;
import com.evmeza.core.api.EvmezaApi;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.network.NetworkUtil;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Every provider field is assigned once in initialize, which only the constructor calls, and none
 * is changed afterwards.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * No getter exposes this provider; it only feeds other providers and is the root that most
   * infrastructure providers depend on.
   */
  private Provider<Application> provideApplicationContextProvider;
  private Provider<NetworkUtil> provideNetworkUtilProvider;
  private Provider<JobManager> provideJobManagerProvider;
  private Provider<PersistenceBusinessRepository> persistenceBusinessRepositoryProvider;
  private Provider<EvmezaApi> provideApiServiceProvider;
  private Provider<LocationDelegate> provideLocationDelegateProvider;
  private Provider<ApiBusinessRepository> apiBusinessRepositoryProvider;
  private Provider<BusinessRepository> businessRepositoryProvider;
  /**
   * The interactor providers from here through providesUserInteractorProvider are plain factories
   * without ScopedProvider, so they cache nothing.
   */
  private Provider<LoginInteractor> provideLoginInteractorProvider;
  private Provider<LanguageInteractor> provideLanguageInteractorProvider;
  private Provider<RegisterInteractor> provideRegisterInteractorProvider;
  private Provider<NavigationInteractor> providesNavigationInteractorProvider;
  private Provider<WeatherInteractor> providesWeatherInteractorProvider;
  private Provider<BudgetInteractor> providesBudgetInteractorProvider;
  private Provider<StatsInteractor> providesStatsInteractorProvider;
  private Provider<UserProfileInteractor> providesUserProfileInteractorProvider;
  private Provider<UserInviteInteractor> providesUserInviteInteractorProvider;
  private Provider<HouseInteractor> providesHouseInteractorProvider;
  private Provider<LocationInteractor> providesLocationInteractorProvider;
  private Provider<DeviceInteractor> providesDeviceInteractorProvider;
  private Provider<DeviceConfigInteractor> providesDeviceConfigInteractorProvider;
  private Provider<DeviceProfileInteractor> providesDeviceProfileInteractorProvider;
  private Provider<ScheduleInteractor> providesCalendarInteractorProvider;
  private Provider<UserInteractor> providesUserInteractorProvider;
  /**
   * Assigned last in initialize; no other provider depends on it.
   */
  private Provider<GeofenceManager> provideGeofenceManagerProvider;

  /**
   * Private, so instances come only through Builder.build, which has already set every module
   * field or rejected a missing AppModule.
   */
  private DaggerAppComponent(Builder builder) {
    // The assert runs only when JVM assertions are enabled; without them a null builder fails in
    // initialize with a NullPointerException when it reads builder.appModule.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives the current value of the provider fields it depends
   * on, so a provider must be assigned before any line that passes it. For example, moving the
   * JobManager line above the NetworkUtil line would give the JobManager factory a null provider.
   */
  private void initialize(final Builder builder) {
    // AppModule's factory supplies the Application, and ScopedProvider makes every dependent see
    // the same instance.
    this.provideApplicationContextProvider = ScopedProvider.create(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideNetworkUtilProvider = ScopedProvider.create(DataModule_ProvideNetworkUtilFactory.create(builder.dataModule));
    // The JobManager needs both the Application and NetworkUtil, so it must follow both lines
    // above.
    this.provideJobManagerProvider = ScopedProvider.create(DataModule_ProvideJobManagerFactory.create(builder.dataModule, provideApplicationContextProvider, provideNetworkUtilProvider));
    // The persistence repository is created before the API service because the API factory takes
    // it as an input. It is also passed to BusinessRepository later, so both share one instance.
    this.persistenceBusinessRepositoryProvider = ScopedProvider.create(DataModule_PersistenceBusinessRepositoryFactory.create(builder.dataModule, provideApplicationContextProvider));
    this.provideApiServiceProvider = ScopedProvider.create(DataModule_ProvideApiServiceFactory.create(builder.dataModule, provideApplicationContextProvider, persistenceBusinessRepositoryProvider));
    this.provideLocationDelegateProvider = ScopedProvider.create(DataModule_ProvideLocationDelegateFactory.create(builder.dataModule, provideApplicationContextProvider));
    // ApiBusinessRepository needs the Application, the API service and the location delegate, so
    // it can only be wired after all three.
    this.apiBusinessRepositoryProvider = ScopedProvider.create(DataModule_ApiBusinessRepositoryFactory.create(builder.dataModule, provideApplicationContextProvider, provideApiServiceProvider, provideLocationDelegateProvider));
    // Built from the API-backed and persistence-backed repositories. Because it is scoped, every
    // interactor below except navigation receives this one object.
    this.businessRepositoryProvider = ScopedProvider.create(DataModule_BusinessRepositoryFactory.create(builder.dataModule, apiBusinessRepositoryProvider, persistenceBusinessRepositoryProvider));
    // Unscoped: each get() runs the InteractorsModule factory again, although the JobManager and
    // BusinessRepository passed to it are the shared scoped ones.
    this.provideLoginInteractorProvider = InteractorsModule_ProvideLoginInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    // The language, user invite and calendar interactors also receive the Application provider.
    this.provideLanguageInteractorProvider = InteractorsModule_ProvideLanguageInteractorFactory.create(builder.interactorsModule, provideApplicationContextProvider, provideJobManagerProvider, businessRepositoryProvider);
    this.provideRegisterInteractorProvider = InteractorsModule_ProvideRegisterInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    // The only interactor given just the JobManager and no repository.
    this.providesNavigationInteractorProvider = InteractorsModule_ProvidesNavigationInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider);
    this.providesWeatherInteractorProvider = InteractorsModule_ProvidesWeatherInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    this.providesBudgetInteractorProvider = InteractorsModule_ProvidesBudgetInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    this.providesStatsInteractorProvider = InteractorsModule_ProvidesStatsInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    this.providesUserProfileInteractorProvider = InteractorsModule_ProvidesUserProfileInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    this.providesUserInviteInteractorProvider = InteractorsModule_ProvidesUserInviteInteractorFactory.create(builder.interactorsModule, provideApplicationContextProvider, provideJobManagerProvider, businessRepositoryProvider);
    this.providesHouseInteractorProvider = InteractorsModule_ProvidesHouseInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    this.providesLocationInteractorProvider = InteractorsModule_ProvidesLocationInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    this.providesDeviceInteractorProvider = InteractorsModule_ProvidesDeviceInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    this.providesDeviceConfigInteractorProvider = InteractorsModule_ProvidesDeviceConfigInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    this.providesDeviceProfileInteractorProvider = InteractorsModule_ProvidesDeviceProfileInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    this.providesCalendarInteractorProvider = InteractorsModule_ProvidesCalendarInteractorFactory.create(builder.interactorsModule, provideApplicationContextProvider, provideJobManagerProvider, businessRepositoryProvider);
    this.providesUserInteractorProvider = InteractorsModule_ProvidesUserInteractorFactory.create(builder.interactorsModule, provideJobManagerProvider, businessRepositoryProvider);
    // Depends only on the Application, and nothing in initialize reads this field, so its place
    // after the interactors has no effect.
    this.provideGeofenceManagerProvider = ScopedProvider.create(DataModule_ProvideGeofenceManagerFactory.create(builder.dataModule, provideApplicationContextProvider));
  }

  @Override
  public void inject(Application application) {
    // The no-op MembersInjector injects no members and leaves the Application as it is.
    MembersInjectors.<Application>noOp().injectMembers(application);
  }

  @Override
  public LoginInteractor getLoginInteractor() {
    // Delegates to an unscoped provider, so separate calls are not guaranteed to return the same
    // interactor.
    return provideLoginInteractorProvider.get();
  }

  @Override
  public LanguageInteractor getLanguageInteractor() {
    return provideLanguageInteractorProvider.get();
  }

  @Override
  public RegisterInteractor getRegisterInteractor() {
    return provideRegisterInteractorProvider.get();
  }

  @Override
  public NavigationInteractor getNavigationInteractor() {
    return providesNavigationInteractorProvider.get();
  }

  @Override
  public WeatherInteractor getWeatherInteractor() {
    return providesWeatherInteractorProvider.get();
  }

  @Override
  public BudgetInteractor getBudgetInteractor() {
    return providesBudgetInteractorProvider.get();
  }

  @Override
  public StatsInteractor getStatsInteractor() {
    return providesStatsInteractorProvider.get();
  }

  @Override
  public UserProfileInteractor getUserProfileInteractor() {
    return providesUserProfileInteractorProvider.get();
  }

  @Override
  public UserInviteInteractor getUserInviteInteractor() {
    return providesUserInviteInteractorProvider.get();
  }

  @Override
  public HouseInteractor getHouseInteractor() {
    return providesHouseInteractorProvider.get();
  }

  @Override
  public LocationInteractor getLocationInteractor() {
    return providesLocationInteractorProvider.get();
  }

  @Override
  public DeviceInteractor getDeviceInteractor() {
    return providesDeviceInteractorProvider.get();
  }

  @Override
  public DeviceConfigInteractor getDeviceConfigInteractor() {
    return providesDeviceConfigInteractorProvider.get();
  }

  @Override
  public DeviceProfileInteractor getDeviceProfileInteractor() {
    return providesDeviceProfileInteractorProvider.get();
  }

  @Override
  public ScheduleInteractor getCalendarInteractor() {
    return providesCalendarInteractorProvider.get();
  }

  @Override
  public UserInteractor getUserInteractor() {
    return providesUserInteractorProvider.get();
  }

  @Override
  public EvmezaApi getApiService() {
    // Scoped: the first call creates the API service, and with it the Application and the
    // persistence repository if nothing has needed them yet. Later calls return the same object.
    return provideApiServiceProvider.get();
  }

  @Override
  public BusinessRepository getBusinessRepository() {
    // The first call builds the whole chain beneath it once: the API service, the location
    // delegate and both repositories. Later calls and all interactors share that instance.
    return businessRepositoryProvider.get();
  }

  @Override
  public PersistenceBusinessRepository getPersistenceBusinessRepository() {
    return persistenceBusinessRepositoryProvider.get();
  }

  @Override
  public ApiBusinessRepository getApiBusinessRepository() {
    return apiBusinessRepositoryProvider.get();
  }

  @Override
  public NetworkUtil getNetworkUtil() {
    return provideNetworkUtilProvider.get();
  }

  @Override
  public JobManager getJobManager() {
    // Returns the same JobManager that every interactor factory was wired with.
    return provideJobManagerProvider.get();
  }

  @Override
  public LocationDelegate getLocationDelegate() {
    return provideLocationDelegateProvider.get();
  }

  @Override
  public GeofenceManager getGeofenceManager() {
    return provideGeofenceManagerProvider.get();
  }

  /**
   * Collects module instances. The setters can be called in any order and more than once; the last
   * value set wins.
   */
  public static final class Builder {
    private DataModule dataModule;
    private PreferencesModule preferencesModule;
    private InteractorsModule interactorsModule;
    private AppModule appModule;

    private Builder() {
    }

    /**
     * These checks run before construction, so initialize can read every module field without
     * checking for null.
     */
    public AppComponent build() {
      // AppModule is the one module with no fallback, so leaving it unset fails here and not later
      // inside a provider.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // The other three modules fall back to a new instance made with the no-arg constructor when
      // none was supplied.
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (interactorsModule == null) {
        this.interactorsModule = new InteractorsModule();
      }
      // Each call creates a new component, so building twice from one Builder gives two graphs
      // that share module objects but not cached instances.
      return new DaggerAppComponent(this);
    }

    /**
     * Null is rejected at once with a NullPointerException that names the argument, not at
     * build().
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Optional: build() creates a PreferencesModule when none was set.
     */
    public Builder preferencesModule(PreferencesModule preferencesModule) {
      if (preferencesModule == null) {
        throw new NullPointerException("preferencesModule");
      }
      this.preferencesModule = preferencesModule;
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      if (dataModule == null) {
        throw new NullPointerException("dataModule");
      }
      this.dataModule = dataModule;
      return this;
    }

    public Builder interactorsModule(InteractorsModule interactorsModule) {
      if (interactorsModule == null) {
        throw new NullPointerException("interactorsModule");
      }
      this.interactorsModule = interactorsModule;
      return this;
    }
  }
}
