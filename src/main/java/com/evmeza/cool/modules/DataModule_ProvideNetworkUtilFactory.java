/*
 * Supplies the job queue's NetworkUtil from DataModule.provideNetworkUtil, which takes no
 * dependencies, so this factory needs only the module.
 */
package com.evmeza.cool.modules;

import com.path.android.jobqueue.network.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_ProvideNetworkUtilFactory implements Factory<NetworkUtil> {
  private final DataModule module;

  public DataModule_ProvideNetworkUtilFactory(
      DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkUtil get() {
    NetworkUtil provided = module.provideNetworkUtil();
    // A null NetworkUtil is rejected here with a NullPointerException instead of reaching the code
    // that injects it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NetworkUtil> create(
      DataModule module) {
    return new DataModule_ProvideNetworkUtilFactory(module);
  }
}
