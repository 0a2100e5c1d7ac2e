/*
 * Supplies a LocationInteractor by reading a JobManager and a BusinessRepository from their
 * providers and passing both to the module's providesLocationInteractor method. The providers are
 * held unchanged after construction, and every get() consults them and the module anew, because
 * this class caches nothing.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.LocationInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesLocationInteractorFactory implements Factory<LocationInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  /**
   * The null asserts run only when assertions are enabled. Without them, a null argument fails
   * later, when get() dereferences it.
   */
  public InteractorsModule_ProvidesLocationInteractorFactory(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public LocationInteractor get() {  
    // The job manager provider is asked first, then the repository provider.
    LocationInteractor result = module.providesLocationInteractor(jobManagerProvider.get(), businessRepositoryProvider.get());
    // Blocks a null from the module, so the returned interactor is non-null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<LocationInteractor> create(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesLocationInteractorFactory(module, jobManagerProvider, businessRepositoryProvider);  
  }
}
