/*
 * Builds the PersistenceBusinessRepository on each get() by first resolving the Application from
 * contextProvider and passing it to DataModule.persistenceBusinessRepository; a null result throws
 * instead of being injected.
 */
package com.evmeza.cool.modules;

import android.app.Application;
import com.evmeza.cool.domain.repository.persistence.PersistenceBusinessRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_PersistenceBusinessRepositoryFactory implements Factory<PersistenceBusinessRepository> {
  private final DataModule module;
  private final Provider<Application> contextProvider;

  public DataModule_PersistenceBusinessRepositoryFactory(
      DataModule module,
      Provider<Application> contextProvider) {
    // Both arguments must be non-null; these asserts check that only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistenceBusinessRepository get() {
    // The Application is fetched here, per call, not at construction, so nothing is resolved until
    // a repository is asked for.
    PersistenceBusinessRepository provided = module.persistenceBusinessRepository(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PersistenceBusinessRepository> create(
      DataModule module,
      Provider<Application> contextProvider) {
    return new DataModule_PersistenceBusinessRepositoryFactory(module, contextProvider);
  }
}
