/*
 * Supplies the combined BusinessRepository by fetching the API and persistence repositories from
 * their providers at each get call and passing them, API first, to DataModule.businessRepository.
 * This class holds no instance, so whether repeated calls share one repository depends on how the
 * factory is wrapped by its component, not on this code. The module receives whatever those two
 * providers return at the moment of the call.
 */
package com.evmeza.cool.modules;

import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.domain.repository.api.ApiBusinessRepository;
import com.evmeza.cool.domain.repository.persistence.PersistenceBusinessRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_BusinessRepositoryFactory
    implements Factory<BusinessRepository> {
  private final DataModule module;
  private final Provider<ApiBusinessRepository> apiBusinessRepositoryProvider;
  private final Provider<PersistenceBusinessRepository> persistenceBusinessRepositoryProvider;

  public DataModule_BusinessRepositoryFactory(
      DataModule module,
      Provider<ApiBusinessRepository> apiBusinessRepositoryProvider,
      Provider<PersistenceBusinessRepository> persistenceBusinessRepositoryProvider) {
    // Each assert guards one constructor argument, and only when the runtime has assertions
    // enabled; with them off, a null is stored and shows up as an exception in get.
    assert module != null;
    this.module = module;
    assert apiBusinessRepositoryProvider != null;
    this.apiBusinessRepositoryProvider = apiBusinessRepositoryProvider;
    assert persistenceBusinessRepositoryProvider != null;
    this.persistenceBusinessRepositoryProvider = persistenceBusinessRepositoryProvider;
  }

  @Override
  public BusinessRepository get() {
    BusinessRepository provided =
        module.businessRepository(
            apiBusinessRepositoryProvider.get(), persistenceBusinessRepositoryProvider.get());
    // A null result from the module method is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BusinessRepository> create(
      DataModule module,
      Provider<ApiBusinessRepository> apiBusinessRepositoryProvider,
      Provider<PersistenceBusinessRepository> persistenceBusinessRepositoryProvider) {
    return new DataModule_BusinessRepositoryFactory(
        module, apiBusinessRepositoryProvider, persistenceBusinessRepositoryProvider);
  }
}
