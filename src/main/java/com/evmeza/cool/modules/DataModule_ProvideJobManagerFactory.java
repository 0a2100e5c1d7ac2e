/*
 * Calls DataModule.provideJobManager with the application and the network utility from its
 * providers each time get runs, returning the JobManager built there. Each call configures a new
 * JobManager with up to 10 consumers, and this class keeps none of them.
 */
package com.evmeza.cool.modules;

import android.app.Application;

import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.network.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_ProvideJobManagerFactory
    implements Factory<JobManager> {
  private final DataModule module;
  private final Provider<Application> contextProvider;
  private final Provider<NetworkUtil> networkUtilProvider;

  public DataModule_ProvideJobManagerFactory(
      DataModule module,
      Provider<Application> contextProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public JobManager get() {
    JobManager provided =
        module.provideJobManager(contextProvider.get(), networkUtilProvider.get());
    if (provided == null) {
      // A null job manager is refused with a NullPointerException.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<JobManager> create(
      DataModule module,
      Provider<Application> contextProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    return new DataModule_ProvideJobManagerFactory(module, contextProvider, networkUtilProvider);
  }
}
