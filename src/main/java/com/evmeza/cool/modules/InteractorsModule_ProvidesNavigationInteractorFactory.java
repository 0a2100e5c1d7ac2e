/*
 * Supplies a NavigationInteractor by reading only a JobManager from its provider and passing it to
 * the module's providesNavigationInteractor method. Each get() reads the provider again, and this
 * class stores no interactor between calls.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.NavigationInteractor;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesNavigationInteractorFactory implements Factory<NavigationInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;

  /**
   * The asserts check only with assertions enabled. Otherwise a null is kept until get() uses it.
   */
  public InteractorsModule_ProvidesNavigationInteractorFactory(InteractorsModule module, Provider<JobManager> jobManagerProvider) {  
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public NavigationInteractor get() {  
    // Unlike its sibling factories, this one passes no repository.
    NavigationInteractor result = module.providesNavigationInteractor(jobManagerProvider.get());
    // A null module result is turned into an exception.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<NavigationInteractor> create(InteractorsModule module, Provider<JobManager> jobManagerProvider) {
    return new InteractorsModule_ProvidesNavigationInteractorFactory(module, jobManagerProvider);  
  }
}
