/*
 * Dagger members injector for ChooseFamilyActivity: it holds one provider per injected field, and
 * injectMembers assigns each field from its provider's get. The static inject methods set a single
 * field the same way.
 */
package com.zenritor.network.app.activity;

import com.zenritor.network.utils.SimpleCacheUtil;
import com.zenritor.network.bean.StepEntity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseFamilyActivity_MembersInjector
    implements MembersInjector<ChooseFamilyActivity> {
  private final Provider<StepEntity> stepEntityProvider;

  private final Provider<SimpleCacheUtil> cacheUtilProvider;

  public ChooseFamilyActivity_MembersInjector(
      Provider<StepEntity> stepEntityProvider, Provider<SimpleCacheUtil> cacheUtilProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectMembers.
    assert stepEntityProvider != null;
    this.stepEntityProvider = stepEntityProvider;
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  public static MembersInjector<ChooseFamilyActivity> create(
      Provider<StepEntity> stepEntityProvider, Provider<SimpleCacheUtil> cacheUtilProvider) {
    return new ChooseFamilyActivity_MembersInjector(stepEntityProvider, cacheUtilProvider);
  }

  @Override
  public void injectMembers(ChooseFamilyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the activity gets a shared or a new instance
    // depends on how the provider is bound.
    instance.stepEntity = stepEntityProvider.get();
    instance.cacheUtil = cacheUtilProvider.get();
  }

  public static void injectStepEntity(
      ChooseFamilyActivity instance, Provider<StepEntity> stepEntityProvider) {
    instance.stepEntity = stepEntityProvider.get();
  }

  public static void injectCacheUtil(
      ChooseFamilyActivity instance, Provider<SimpleCacheUtil> cacheUtilProvider) {
    instance.cacheUtil = cacheUtilProvider.get();
  }
}
