/*
 * Supplies SearchPresenter objects to Dagger by sending each request to
 * NetworkProfileModule.provideSearchPresenter on the module passed in at construction.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.databinding.SearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkProfileModule_ProvideSearchPresenterFactory implements Factory<SearchPresenter> {
  private final NetworkProfileModule module;

  public NetworkProfileModule_ProvideSearchPresenterFactory(NetworkProfileModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module runs again on every request, and a null return is rejected with a
   * NullPointerException, because the provider is not marked nullable.
   */
  @Override
  public SearchPresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideSearchPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchPresenter> create(NetworkProfileModule module) {
    return new NetworkProfileModule_ProvideSearchPresenterFactory(module);
  }
}
