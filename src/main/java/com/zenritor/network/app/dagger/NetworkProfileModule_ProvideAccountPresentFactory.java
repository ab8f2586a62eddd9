/*
 * Hands AccountPresent objects to Dagger by forwarding each request to
 * NetworkProfileModule.provideAccountPresent on the one module kept from construction.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.databinding.AccountPresent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkProfileModule_ProvideAccountPresentFactory implements Factory<AccountPresent> {
  private final NetworkProfileModule module;

  public NetworkProfileModule_ProvideAccountPresentFactory(NetworkProfileModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module is asked again on every call, so any reuse of instances depends on it, and a null
   * result becomes a NullPointerException.
   */
  @Override
  public AccountPresent get() {
    return
        Preconditions.checkNotNull(
            module.provideAccountPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountPresent> create(NetworkProfileModule module) {
    return new NetworkProfileModule_ProvideAccountPresentFactory(module);
  }
}
