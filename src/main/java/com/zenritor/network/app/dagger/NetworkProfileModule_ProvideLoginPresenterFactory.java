/*
 * Supplies LoginPresenter instances to Dagger by delegating each request to
 * NetworkProfileModule.provideLoginPresenter through the module given to the constructor or to
 * create.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.databinding.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkProfileModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  private final NetworkProfileModule module;

  public NetworkProfileModule_ProvideLoginPresenterFactory(NetworkProfileModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * No caching happens here: every call goes to the module, and null is turned into a
   * NullPointerException carrying the message below.
   */
  @Override
  public LoginPresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(NetworkProfileModule module) {
    return new NetworkProfileModule_ProvideLoginPresenterFactory(module);
  }
}
