/*
 * Supplies a UserInteractor by reading a JobManager and a BusinessRepository from their providers
 * and handing them to the module's providesUserInteractor method. The constructor fixes the
 * providers, and get() reads them and calls the module on every invocation, keeping nothing.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.UserInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesUserInteractorFactory implements Factory<UserInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  /**
   * Null checking here depends on assertions being enabled. Otherwise nulls fail later, inside
   * get().
   */
  public InteractorsModule_ProvidesUserInteractorFactory(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public UserInteractor get() {  
    // The job manager is fetched before the repository, as Java evaluates arguments left to right.
    UserInteractor result = module.providesUserInteractor(jobManagerProvider.get(), businessRepositoryProvider.get());
    // A null result throws, so get() returns only non-null values.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<UserInteractor> create(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesUserInteractorFactory(module, jobManagerProvider, businessRepositoryProvider);  
  }
}
