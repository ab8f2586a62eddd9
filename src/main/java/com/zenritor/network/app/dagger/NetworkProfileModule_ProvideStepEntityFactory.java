/*
 * Supplies StepEntity objects to Dagger by delegating each request to
 * NetworkProfileModule.provideStepEntity through the module kept from construction.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.bean.StepEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkProfileModule_ProvideStepEntityFactory implements Factory<StepEntity> {
  private final NetworkProfileModule module;

  public NetworkProfileModule_ProvideStepEntityFactory(NetworkProfileModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module is consulted on each call; if it returns null, the check throws a
   * NullPointerException instead of passing null along.
   */
  @Override
  public StepEntity get() {
    return
        Preconditions.checkNotNull(
            module.provideStepEntity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StepEntity> create(NetworkProfileModule module) {
    return new NetworkProfileModule_ProvideStepEntityFactory(module);
  }
}
