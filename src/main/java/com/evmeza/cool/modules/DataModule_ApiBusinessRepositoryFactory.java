/*
 * Builds the API business repository by pulling the Application, the EvmezaApi service and the
 * location delegate from their providers and passing them, in that order, to
 * DataModule.apiBusinessRepository. The dependencies are fetched at each get call rather than at
 * construction, so the factory can be created before any of them exist. The class keeps no
 * instance of its own, so each get calls the module method again.
 */
package com.evmeza.cool.modules;

import android.app.Application;

import com.evmeza.cool.domain.LocationDelegate;
import com.evmeza.cool.domain.repository.api.ApiBusinessRepository;
import com.evmeza.core.api.EvmezaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_ApiBusinessRepositoryFactory
        implements Factory<ApiBusinessRepository> {
  private final DataModule module;
  private final Provider<Application> contextProvider;
  private final Provider<EvmezaApi> evmezaApiProvider;
  private final Provider<LocationDelegate> locationDelegateProvider;

  public DataModule_ApiBusinessRepositoryFactory(
      DataModule module,
      Provider<Application> contextProvider,
      Provider<EvmezaApi> evmezaApiProvider,
      Provider<LocationDelegate> locationDelegateProvider) {
    // These asserts only check the arguments when Java assertions are enabled; otherwise a null
    // provider fails later, inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert evmezaApiProvider != null;
    this.evmezaApiProvider = evmezaApiProvider;
    assert locationDelegateProvider != null;
    this.locationDelegateProvider = locationDelegateProvider;
  }

  @Override
  public ApiBusinessRepository get() {
    ApiBusinessRepository provided =
        module.apiBusinessRepository(
            contextProvider.get(), evmezaApiProvider.get(), locationDelegateProvider.get());
    // A null from the module method becomes an immediate NullPointerException here instead of
    // being handed on to whatever requested the repository.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiBusinessRepository> create(
      DataModule module,
      Provider<Application> contextProvider,
      Provider<EvmezaApi> evmezaApiProvider,
      Provider<LocationDelegate> locationDelegateProvider) {
    return new DataModule_ApiBusinessRepositoryFactory(
        module, contextProvider, evmezaApiProvider, locationDelegateProvider);
  }
}
