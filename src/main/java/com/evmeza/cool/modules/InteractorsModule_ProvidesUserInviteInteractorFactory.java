/*
 * Supplies a UserInviteInteractor by reading an Application, a JobManager and a BusinessRepository
 * from their providers and passing them to the module's providesUserInviteInteractor method. Like
 * the calendar factory, and unlike most siblings, it needs the Application as well. The providers
 * are fixed at construction and read on every get(), with no result kept.
 */
package com.evmeza.cool.modules;

import android.app.Application;

import com.evmeza.cool.domain.interactor.UserInviteInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesUserInviteInteractorFactory implements Factory<UserInviteInteractor> {
  private final InteractorsModule module;
  private final Provider<Application> contextProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  /**
   * The asserts reject nulls only when assertions are enabled. Otherwise a null is stored and
   * fails with a NullPointerException in get().
   */
  public InteractorsModule_ProvidesUserInviteInteractorFactory(InteractorsModule module, Provider<Application> contextProvider, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {  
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
  public UserInviteInteractor get() {  
    // The providers are read left to right: application, job manager, repository.
    UserInviteInteractor result = module.providesUserInviteInteractor(contextProvider.get(), jobManagerProvider.get(), businessRepositoryProvider.get());
    // A null from the module ends in an exception, so the caller always gets an instance.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Static shortcut for the constructor that returns the general Factory type.
   */
  public static Factory<UserInviteInteractor> create(InteractorsModule module, Provider<Application> contextProvider, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesUserInviteInteractorFactory(module, contextProvider, jobManagerProvider, businessRepositoryProvider);  
  }
}
