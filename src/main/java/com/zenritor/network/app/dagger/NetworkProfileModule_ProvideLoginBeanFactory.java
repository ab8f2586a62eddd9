/*
 * Provides LoginBean values to Dagger by forwarding each request to
 * NetworkProfileModule.provideLoginBean.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.bean.LoginBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkProfileModule_ProvideLoginBeanFactory implements Factory<LoginBean> {
  private final NetworkProfileModule module;

  public NetworkProfileModule_ProvideLoginBeanFactory(NetworkProfileModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * get() asks the module every time, so whether callers share one LoginBean depends on the
   * module; a null result is refused with a NullPointerException.
   */
  @Override
  public LoginBean get() {
    return
        Preconditions.checkNotNull(
            module.provideLoginBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginBean> create(NetworkProfileModule module) {
    return new NetworkProfileModule_ProvideLoginBeanFactory(module);
  }
}
