/*
 * Supplies a UserProfileInteractor by reading a JobManager and a BusinessRepository from their
 * providers and passing them to the module's providesUserProfileInteractor method. The providers
 * are set at construction, and each get() reads them and calls the module again, because no
 * interactor is cached here.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.UserProfileInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesUserProfileInteractorFactory implements Factory<UserProfileInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  /**
   * The asserts work only when assertions are enabled. Without them, a null argument fails at the
   * first get().
   */
  public InteractorsModule_ProvidesUserProfileInteractorFactory(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public UserProfileInteractor get() {  
    // The job manager provider is read before the repository provider.
    UserProfileInteractor result = module.providesUserProfileInteractor(jobManagerProvider.get(), businessRepositoryProvider.get());
    // Turns a null result into an immediate exception, so injection never receives null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<UserProfileInteractor> create(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesUserProfileInteractorFactory(module, jobManagerProvider, businessRepositoryProvider);  
  }
}
