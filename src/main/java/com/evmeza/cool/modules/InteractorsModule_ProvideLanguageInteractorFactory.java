/*
 * Creates a LanguageInteractor on each get call by fetching the Application, the JobManager and
 * the BusinessRepository from their providers and handing them, in that order, to
 * InteractorsModule.provideLanguageInteractor. The module method is unscoped and this class keeps
 * no instance, so every call yields a new interactor wrapping the same singleton job manager and
 * repository.
 */
package com.evmeza.cool.modules;

import android.app.Application;

import com.evmeza.cool.domain.interactor.LanguageInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvideLanguageInteractorFactory
    implements Factory<LanguageInteractor> {
  private final InteractorsModule module;
  private final Provider<Application> contextProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  public InteractorsModule_ProvideLanguageInteractorFactory(
      InteractorsModule module,
      Provider<Application> contextProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<BusinessRepository> businessRepositoryProvider) {
    // The assertions on the module and each provider run only when assertions are enabled; with
    // them off, a null argument is stored and fails later in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public LanguageInteractor get() {
    LanguageInteractor provided =
        module.provideLanguageInteractor(
            contextProvider.get(), jobManagerProvider.get(), businessRepositoryProvider.get());
    if (provided == null) {
      // A null interactor from the module method is rejected here with a NullPointerException.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LanguageInteractor> create(
      InteractorsModule module,
      Provider<Application> contextProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvideLanguageInteractorFactory(
        module, contextProvider, jobManagerProvider, businessRepositoryProvider);
  }
}
