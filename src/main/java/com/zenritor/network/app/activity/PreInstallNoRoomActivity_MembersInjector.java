/*
 * Fills the two injected fields of PreInstallNoRoomActivity, the cache utility and the step
 * entity, from providers given at construction. injectMembers asks each provider for a value at
 * the moment it is called. The static methods do the same for one field at a time, taking the
 * provider as an argument.
 */
package com.zenritor.network.app.activity;

import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreInstallNoRoomActivity_MembersInjector implements MembersInjector<PreInstallNoRoomActivity> {
  private final Provider<SimpleCacheUtil> cacheUtilProvider;
  private final Provider<StepEntity> stepEntityProvider;

  public PreInstallNoRoomActivity_MembersInjector(
      Provider<SimpleCacheUtil> cacheUtilProvider,
      Provider<StepEntity> stepEntityProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later, in injectMembers.
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;  
    assert stepEntityProvider != null;
    this.stepEntityProvider = stepEntityProvider;
  }

  public static MembersInjector<PreInstallNoRoomActivity> create(
      Provider<SimpleCacheUtil> cacheUtilProvider,
      Provider<StepEntity> stepEntityProvider) {
    return new PreInstallNoRoomActivity_MembersInjector(cacheUtilProvider, stepEntityProvider);
  }

  @Override
  public void injectMembers(PreInstallNoRoomActivity instance) {
    // A null target fails at once with a NullPointerException instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cacheUtil = cacheUtilProvider.get();
    instance.stepEntity = stepEntityProvider.get();
  }

  public static void injectCacheUtil(
      PreInstallNoRoomActivity instance, Provider<SimpleCacheUtil> cacheUtilProvider) {
    instance.cacheUtil = cacheUtilProvider.get();
  }

  public static void injectStepEntity(
      PreInstallNoRoomActivity instance, Provider<StepEntity> stepEntityProvider) {
    instance.stepEntity = stepEntityProvider.get();
  }
}
