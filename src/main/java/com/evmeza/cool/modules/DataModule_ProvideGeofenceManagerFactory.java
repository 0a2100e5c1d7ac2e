/*
 * Supplies a GeofenceManager by resolving the Application from ctxProvider and handing it to
 * DataModule.provideGeofenceManager on each get(); a null result throws a NullPointerException.
 */
package com.evmeza.cool.modules;

import android.app.Application;
import com.evmeza.cool.geofencing.GeofenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_ProvideGeofenceManagerFactory implements Factory<GeofenceManager> {
  private final DataModule module;
  private final Provider<Application> ctxProvider;

  public DataModule_ProvideGeofenceManagerFactory(
      DataModule module,
      Provider<Application> ctxProvider) {
    assert module != null;
    this.module = module;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public GeofenceManager get() {
    // Each get() makes a new module call, so whether callers share one GeofenceManager, and so one
    // mRegistered list, depends on how this factory is scoped.
    GeofenceManager provided = module.provideGeofenceManager(ctxProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GeofenceManager> create(
      DataModule module,
      Provider<Application> ctxProvider) {
    return new DataModule_ProvideGeofenceManagerFactory(module, ctxProvider);
  }
}
