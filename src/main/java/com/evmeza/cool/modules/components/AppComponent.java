/*
 * Declares the app-wide Dagger object graph. It combines AppModule, PreferencesModule, DataModule
 * and InteractorsModule, and exposes their bindings through getters. Callers use these getters
 * instead of building interactors, repositories, the API service, the job queue and the location
 * helpers themselves. A component comes from DaggerAppComponent.builder(), which needs an
 * AppModule; after that the getters can be called in any order.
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
import com.evmeza.cool.modules.DataModule;
import com.evmeza.cool.modules.InteractorsModule;
import com.evmeza.cool.modules.PreferencesModule;
import com.evmeza.core.api.EvmezaApi;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.network.NetworkUtil;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton ties the scoped bindings to one component instance, so a second built component holds
 * its own API service, repositories, JobManager and location objects.
 */
@Singleton
@Component(
    modules = {
        AppModule.class, PreferencesModule.class, DataModule.class, InteractorsModule.class
    }
)
public interface AppComponent {

  /**
   * Dependency Injector
   */
  void inject(Application application);

  /**
   * Exposed dependencies
   */
  LoginInteractor getLoginInteractor();

  // The interactor getters are backed by unscoped providers, so each call goes back to the
  // InteractorsModule provider method and does not return a cached object.
  LanguageInteractor getLanguageInteractor();

  RegisterInteractor getRegisterInteractor();

  NavigationInteractor getNavigationInteractor();

  WeatherInteractor getWeatherInteractor();

  BudgetInteractor getBudgetInteractor();

  StatsInteractor getStatsInteractor();

  UserProfileInteractor getUserProfileInteractor();

  UserInviteInteractor getUserInviteInteractor();

  HouseInteractor getHouseInteractor();

  LocationInteractor getLocationInteractor();

  DeviceInteractor getDeviceInteractor();

  DeviceConfigInteractor getDeviceConfigInteractor();

  DeviceProfileInteractor getDeviceProfileInteractor();

  ScheduleInteractor getCalendarInteractor();

  UserInteractor getUserInteractor();

  // From here down the getters are backed by scoped providers, so they return the same object on
  // every call for the life of the component.
  EvmezaApi getApiService();

  BusinessRepository getBusinessRepository();

  PersistenceBusinessRepository getPersistenceBusinessRepository();

  ApiBusinessRepository getApiBusinessRepository();

  NetworkUtil getNetworkUtil();

  JobManager getJobManager();

  LocationDelegate getLocationDelegate();

  GeofenceManager getGeofenceManager();
}
