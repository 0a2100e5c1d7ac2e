/*
 * Supplies a DeviceProfileInteractor by reading a JobManager and a BusinessRepository from their
 * providers and passing both to the module's providesDeviceProfileInteractor method. The providers
 * stay fixed after construction, and this class stores no interactor, so every get() goes through
 * the module again.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesDeviceProfileInteractorFactory implements Factory<DeviceProfileInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  /**
   * The asserts guard against null only when assertions are enabled. Otherwise nulls are kept and
   * fail at the first get().
   */
  public InteractorsModule_ProvidesDeviceProfileInteractorFactory(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public DeviceProfileInteractor get() {  
    // The providers are read in argument order: job manager, then repository.
    DeviceProfileInteractor result = module.providesDeviceProfileInteractor(jobManagerProvider.get(), businessRepositoryProvider.get());
    // A null module result stops here with an exception rather than reaching the injection site.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DeviceProfileInteractor> create(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesDeviceProfileInteractorFactory(module, jobManagerProvider, businessRepositoryProvider);  
  }
}
