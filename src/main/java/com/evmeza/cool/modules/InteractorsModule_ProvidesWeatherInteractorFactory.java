/*
 * Supplies a WeatherInteractor by reading a JobManager and a BusinessRepository from their
 * providers and passing both to the module's providesWeatherInteractor method. The providers stay
 * fixed after construction, and every get() reads them and calls the module afresh, keeping no
 * result.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.interactor.WeatherInteractor;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesWeatherInteractorFactory implements Factory<WeatherInteractor> {
  private final InteractorsModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<BusinessRepository> businessRepositoryProvider;

  /**
   * The null asserts run only with assertions enabled. Otherwise a null is kept and fails when
   * get() uses it.
   */
  public InteractorsModule_ProvidesWeatherInteractorFactory(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public WeatherInteractor get() {  
    // Java's left-to-right evaluation reads the job manager provider first, then the repository
    // provider.
    WeatherInteractor result = module.providesWeatherInteractor(jobManagerProvider.get(), businessRepositoryProvider.get());
    // Converts a null module result into an exception, so get() returns non-null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<WeatherInteractor> create(InteractorsModule module, Provider<JobManager> jobManagerProvider, Provider<BusinessRepository> businessRepositoryProvider) {
    return new InteractorsModule_ProvidesWeatherInteractorFactory(module, jobManagerProvider, businessRepositoryProvider);  
  }
}
