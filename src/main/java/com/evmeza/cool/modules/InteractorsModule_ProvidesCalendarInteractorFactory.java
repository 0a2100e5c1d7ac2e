/*
 * Supplies a ScheduleInteractor by reading an Application, a JobManager and a BusinessRepository
 * from their providers and passing them to the module's providesCalendarInteractor method. The
 * providers are fixed at construction and read again on every get(), and the class keeps no built
 * interactor.
 */
package com.evmeza.cool.modules;

import android.app.Application;

import com.evmeza.cool.domain.interactor.ScheduleInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesCalendarInteractorFactory implements Factory<ScheduleInteractor> {
  private final InteractorsModule module;
  private final Provider<Application> contextProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  /**
   * The asserts check only when the JVM has assertions enabled. Otherwise a null argument is
   * stored and fails later with a NullPointerException inside get().
   */
  public InteractorsModule_ProvidesCalendarInteractorFactory(InteractorsModule module, Provider<Application> contextProvider, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {  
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
  public ScheduleInteractor get() {  
    // Java evaluates these arguments left to right: context first, then job manager, then
    // repository.
    ScheduleInteractor result = module.providesCalendarInteractor(contextProvider.get(), jobManagerProvider.get(), businessRepositoryProvider.get());
    // A null from the module becomes an error here, so get() never hands out null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Static entry point that wraps the constructor and exposes only the Factory type.
   */
  public static Factory<ScheduleInteractor> create(InteractorsModule module, Provider<Application> contextProvider, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesCalendarInteractorFactory(module, contextProvider, jobManagerProvider, businessRepositoryProvider);  
  }
}
