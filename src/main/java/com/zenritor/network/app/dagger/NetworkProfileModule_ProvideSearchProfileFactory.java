/*
 * Provides SearchProfile values to Dagger by forwarding each request to
 * NetworkProfileModule.provideSearchProfile on the stored module.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.bean.SearchProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkProfileModule_ProvideSearchProfileFactory implements Factory<SearchProfile> {
  private final NetworkProfileModule module;

  public NetworkProfileModule_ProvideSearchProfileFactory(NetworkProfileModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Every call asks the module again, so sharing depends on the module, and a null result is
   * turned into a NullPointerException.
   */
  @Override
  public SearchProfile get() {
    return
        Preconditions.checkNotNull(
            module.provideSearchProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchProfile> create(NetworkProfileModule module) {
    return new NetworkProfileModule_ProvideSearchProfileFactory(module);
  }
}
