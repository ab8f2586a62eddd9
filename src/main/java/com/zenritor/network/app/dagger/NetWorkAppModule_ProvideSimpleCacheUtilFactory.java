/*
 * Adapts NetWorkAppModule.provideSimpleCacheUtil to a Factory; each get() calls the module again,
 * and caching happens only in the ScopedProvider the component wraps around it.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetWorkAppModule_ProvideSimpleCacheUtilFactory
    implements Factory<SimpleCacheUtil> {
  private final NetWorkAppModule module;

  public NetWorkAppModule_ProvideSimpleCacheUtilFactory(NetWorkAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SimpleCacheUtil get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSimpleCacheUtil(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleCacheUtil> create(NetWorkAppModule module) {
    return new NetWorkAppModule_ProvideSimpleCacheUtilFactory(module);
  }
}
