/*
 * Supplies a DeviceConfigInteractor by reading a JobManager and a BusinessRepository from their
 * providers and handing both to the module's providesDeviceConfigInteractor method. The providers
 * are set once and read again on each get(), and no result is cached in this class.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.DeviceConfigInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesDeviceConfigInteractorFactory implements Factory<DeviceConfigInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  /**
   * With assertions disabled, the null checks do nothing, and a missing argument shows up only as
   * a NullPointerException when get() runs.
   */
  public InteractorsModule_ProvidesDeviceConfigInteractorFactory(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public DeviceConfigInteractor get() {  
    // The job manager provider is called before the repository provider, because arguments are
    // evaluated left to right.
    DeviceConfigInteractor result = module.providesDeviceConfigInteractor(jobManagerProvider.get(), businessRepositoryProvider.get());
    // Rejects a null module result so callers can rely on a non-null interactor.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DeviceConfigInteractor> create(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesDeviceConfigInteractorFactory(module, jobManagerProvider, businessRepositoryProvider);  
  }
}
