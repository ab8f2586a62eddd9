/*
 * Supplies DevicePresenter objects to Dagger by delegating every request to
 * NetworkProfileModule.provideDevicePresenter on the single module held by this factory.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.databinding.DevicePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkProfileModule_ProvideDevicePresenterFactory implements Factory<DevicePresenter> {
  private final NetworkProfileModule module;

  public NetworkProfileModule_ProvideDevicePresenterFactory(NetworkProfileModule module) {
    // The assert checks only when assertions are enabled; otherwise a null module shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DevicePresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideDevicePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DevicePresenter> create(NetworkProfileModule module) {
    return new NetworkProfileModule_ProvideDevicePresenterFactory(module);
  }
}
