/*
 * Creates a LoginInteractor on every get call from the JobManager and BusinessRepository its
 * providers return, passed in that order to InteractorsModule.provideLoginInteractor. Nothing is
 * cached here, so each call yields a fresh interactor.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.LoginInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvideLoginInteractorFactory
    implements Factory<LoginInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  public InteractorsModule_ProvideLoginInteractorFactory(
      InteractorsModule module,
      Provider<JobManager> jobManagerProvider,
      Provider<BusinessRepository> businessRepositoryProvider) {
    // These checks stop a null module or provider only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public LoginInteractor get() {
    LoginInteractor provided =
        module.provideLoginInteractor(jobManagerProvider.get(), businessRepositoryProvider.get());
    // The module method must not return null; a null becomes a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginInteractor> create(
      InteractorsModule module,
      Provider<JobManager> jobManagerProvider,
      Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvideLoginInteractorFactory(
        module, jobManagerProvider, businessRepositoryProvider);
  }
}
