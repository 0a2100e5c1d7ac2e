/*
 * Produces the EvmezaApi service by passing the application and the persistence repository from
 * its providers to DataModule.provideApiService. That module method clears the response cache
 * directory and builds a new HTTP client, so each get call on this class repeats that work.
 */
package com.evmeza.cool.modules;

import android.app.Application;

import com.evmeza.cool.domain.repository.persistence.PersistenceBusinessRepository;
import com.evmeza.core.api.EvmezaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_ProvideApiServiceFactory
    implements Factory<EvmezaApi> {
  private final DataModule module;
  private final Provider<Application> appProvider;
  private final Provider<PersistenceBusinessRepository> businessRepositoryProvider;

  public DataModule_ProvideApiServiceFactory(
      DataModule module,
      Provider<Application> appProvider,
      Provider<PersistenceBusinessRepository> businessRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public EvmezaApi get() {
    EvmezaApi provided =
        module.provideApiService(appProvider.get(), businessRepositoryProvider.get());
    if (provided == null) {
      // A null service ends in a NullPointerException rather than reaching an injected field.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EvmezaApi> create(
      DataModule module,
      Provider<Application> appProvider,
      Provider<PersistenceBusinessRepository> businessRepositoryProvider) {
    return new DataModule_ProvideApiServiceFactory(
        module, appProvider, businessRepositoryProvider);
  }
}
