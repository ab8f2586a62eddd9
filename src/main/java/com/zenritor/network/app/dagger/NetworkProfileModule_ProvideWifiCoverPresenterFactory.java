/*
 * Supplies WifiCoverPresenter instances to Dagger by forwarding every request to
 * NetworkProfileModule.provideWifiCoverPresenter on the module supplied to the constructor or
 * create.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.databinding.WifiCoverPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkProfileModule_ProvideWifiCoverPresenterFactory implements Factory<WifiCoverPresenter> {
  private final NetworkProfileModule module;

  public NetworkProfileModule_ProvideWifiCoverPresenterFactory(NetworkProfileModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * No instance is cached here: each get() calls the module again, and a null result is turned
   * into a NullPointerException with the message below.
   */
  @Override
  public WifiCoverPresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideWifiCoverPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WifiCoverPresenter> create(NetworkProfileModule module) {
    return new NetworkProfileModule_ProvideWifiCoverPresenterFactory(module);
  }
}
