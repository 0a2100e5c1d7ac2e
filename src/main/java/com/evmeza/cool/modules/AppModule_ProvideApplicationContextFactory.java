/*
 * Supplies the Application for injection by calling AppModule.provideApplicationContext on every
 * get(), with no caching of its own.
 */
package com.evmeza.cool.modules;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(
      AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    Application provided = module.provideApplicationContext();
    // A null from the module fails here, at injection, rather than later where the Application is
    // used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Application> create(
      AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
