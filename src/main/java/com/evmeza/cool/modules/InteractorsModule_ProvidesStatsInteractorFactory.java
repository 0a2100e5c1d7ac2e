/*
 * Supplies a StatsInteractor by reading a JobManager and a BusinessRepository from their providers
 * and passing them to the module's providesStatsInteractor method. The providers are fixed once,
 * and every get() reads them again and calls the module again, with no cached result.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.StatsInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesStatsInteractorFactory implements Factory<StatsInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  /**
   * The asserts have effect only when assertions are enabled. A null passed in otherwise surfaces
   * as a NullPointerException in get().
   */
  public InteractorsModule_ProvidesStatsInteractorFactory(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public StatsInteractor get() {  
    // Argument order fixes the call order: job manager provider first, repository provider second.
    StatsInteractor result = module.providesStatsInteractor(jobManagerProvider.get(), businessRepositoryProvider.get());
    // Throws rather than passing a null interactor on to callers.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<StatsInteractor> create(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesStatsInteractorFactory(module, jobManagerProvider, businessRepositoryProvider);  
  }
}
