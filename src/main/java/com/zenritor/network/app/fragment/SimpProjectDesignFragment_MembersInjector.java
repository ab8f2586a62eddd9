/*
 * Fills the fragment's two injected fields, cacheUtil and stepEntity, from the providers given to
 * the constructor or create. injectMembers takes one value from each provider and throws a
 * NullPointerException for a null fragment, while the static helpers set a single field from a
 * provider passed in. The constructor's null checks are assert statements, so they run only when
 * the JVM has assertions enabled.
 */
package com.zenritor.network.app.fragment;

import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpProjectDesignFragment_MembersInjector implements MembersInjector<SimpProjectDesignFragment> {
  private final Provider<SimpleCacheUtil> cacheUtilProvider;

  private final Provider<StepEntity> stepEntityProvider;

  public SimpProjectDesignFragment_MembersInjector(
      Provider<SimpleCacheUtil> cacheUtilProvider, Provider<StepEntity> stepEntityProvider) {
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;
    assert stepEntityProvider != null;
    this.stepEntityProvider = stepEntityProvider;
  }

  public static MembersInjector<SimpProjectDesignFragment> create(
      Provider<SimpleCacheUtil> cacheUtilProvider, Provider<StepEntity> stepEntityProvider) {
    return new SimpProjectDesignFragment_MembersInjector(cacheUtilProvider, stepEntityProvider);
  }

  @Override
  public void injectMembers(SimpProjectDesignFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so the fragment's injected fields must not be private.
    instance.cacheUtil = cacheUtilProvider.get();
    instance.stepEntity = stepEntityProvider.get();
  }

  public static void injectCacheUtil(
      SimpProjectDesignFragment instance, Provider<SimpleCacheUtil> cacheUtilProvider) {
    instance.cacheUtil = cacheUtilProvider.get();
  }

  public static void injectStepEntity(
      SimpProjectDesignFragment instance, Provider<StepEntity> stepEntityProvider) {
    instance.stepEntity = stepEntityProvider.get();
  }
}
