/*
 * Supplies a LocationDelegate by resolving the Application from ctxProvider and passing it to
 * DataModule.provideLocationDelegate on each get(), throwing rather than injecting null.
 */
package com.evmeza.cool.modules;

import android.app.Application;
import com.evmeza.cool.domain.LocationDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_ProvideLocationDelegateFactory implements Factory<LocationDelegate> {
  private final DataModule module;
  private final Provider<Application> ctxProvider;

  public DataModule_ProvideLocationDelegateFactory(
      DataModule module,
      Provider<Application> ctxProvider) {
    assert module != null;
    this.module = module;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public LocationDelegate get() {
    // The delegate keeps its last requested position, so callers see one shared position only if
    // they are handed the same instance; this factory does not cache it.
    LocationDelegate provided = module.provideLocationDelegate(ctxProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationDelegate> create(
      DataModule module,
      Provider<Application> ctxProvider) {
    return new DataModule_ProvideLocationDelegateFactory(module, ctxProvider);
  }
}
