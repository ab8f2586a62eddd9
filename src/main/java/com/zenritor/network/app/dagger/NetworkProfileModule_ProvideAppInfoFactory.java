/*
 * Supplies AppInfo to Dagger by passing each request through to
 * NetworkProfileModule.provideAppInfo on the module stored at construction.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.bean.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkProfileModule_ProvideAppInfoFactory implements Factory<AppInfo> {
  private final NetworkProfileModule module;

  public NetworkProfileModule_ProvideAppInfoFactory(NetworkProfileModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call reaches the module again, and a null return is refused with a NullPointerException
   * because the provider is not nullable.
   */
  @Override
  public AppInfo get() {
    return
        Preconditions.checkNotNull(
            module.provideAppInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppInfo> create(NetworkProfileModule module) {
    return new NetworkProfileModule_ProvideAppInfoFactory(module);
  }
}
