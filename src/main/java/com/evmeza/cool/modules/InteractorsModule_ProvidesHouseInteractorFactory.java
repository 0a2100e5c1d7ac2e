/*
 * Supplies a HouseInteractor by reading a JobManager and a BusinessRepository from their providers
 * and passing them to the module's providesHouseInteractor method. The providers are fixed at
 * construction, and each get() reads them again and calls the module again, keeping no result.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.HouseInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesHouseInteractorFactory implements Factory<HouseInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  /**
   * These checks take effect only with assertions enabled. A null that slips through fails as a
   * NullPointerException in get().
   */
  public InteractorsModule_ProvidesHouseInteractorFactory(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public HouseInteractor get() {  
    // The job manager provider is read before the repository provider, following Java's
    // left-to-right argument evaluation.
    HouseInteractor result = module.providesHouseInteractor(jobManagerProvider.get(), businessRepositoryProvider.get());
    // Callers of get() never see null; a null from the module throws instead.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<HouseInteractor> create(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesHouseInteractorFactory(module, jobManagerProvider, businessRepositoryProvider);  
  }
}
