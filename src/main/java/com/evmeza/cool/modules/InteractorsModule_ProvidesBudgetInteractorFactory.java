/*
 * Returns a new BudgetInteractor on each get call by asking the job manager and repository
 * providers for their current objects and passing them to
 * InteractorsModule.providesBudgetInteractor. Nothing is cached between calls, so any sharing
 * comes from the singletons behind the providers.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.BudgetInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesBudgetInteractorFactory
    implements Factory<BudgetInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  public InteractorsModule_ProvidesBudgetInteractorFactory(
      InteractorsModule module,
      Provider<JobManager> jobManagerProvider,
      Provider<BusinessRepository> businessRepositoryProvider) {
    // Each assert checks one argument, and only runs when assertions are enabled.
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public BudgetInteractor get() {
    BudgetInteractor provided =
        module.providesBudgetInteractor(
            jobManagerProvider.get(), businessRepositoryProvider.get());
    // Rejects a null interactor with a NullPointerException instead of passing it to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BudgetInteractor> create(
      InteractorsModule module,
      Provider<JobManager> jobManagerProvider,
      Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesBudgetInteractorFactory(
        module, jobManagerProvider, businessRepositoryProvider);
  }
}
