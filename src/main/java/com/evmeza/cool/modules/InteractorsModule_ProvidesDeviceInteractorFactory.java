/*
 * Supplies a DeviceInteractor by reading a JobManager and a BusinessRepository from their
 * providers and passing them to the module's providesDeviceInteractor method. The constructor
 * fixes the providers, and each get() asks them again and calls the module anew.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesDeviceInteractorFactory implements Factory<DeviceInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  /**
   * The asserts are active only when assertions are enabled. Without them, null arguments are
   * accepted here and fail later in get().
   */
  public InteractorsModule_ProvidesDeviceInteractorFactory(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public DeviceInteractor get() {  
    // Both providers are read on this call, job manager first, and their values go straight to the
    // module.
    DeviceInteractor result = module.providesDeviceInteractor(jobManagerProvider.get(), businessRepositoryProvider.get());
    // get() either returns a non-null interactor or throws.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DeviceInteractor> create(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesDeviceInteractorFactory(module, jobManagerProvider, businessRepositoryProvider);  
  }
}
