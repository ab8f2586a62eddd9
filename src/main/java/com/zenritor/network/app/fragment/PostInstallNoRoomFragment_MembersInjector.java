/*
 * Fills the fragment's two @Inject fields from Dagger providers. The constructor stores a provider
 * for each field. injectMembers rejects a null instance, then sets cacheUtil and stepEntity from
 * those providers. The static helpers set one field each from a provider passed in by the caller.
 */
package com.zenritor.network.app.fragment;

import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostInstallNoRoomFragment_MembersInjector implements MembersInjector<PostInstallNoRoomFragment> {
  private final Provider<SimpleCacheUtil> cacheUtilProvider;
  private final Provider<StepEntity> stepEntityProvider;

  public PostInstallNoRoomFragment_MembersInjector(Provider<SimpleCacheUtil> cacheUtilProvider, Provider<StepEntity> stepEntityProvider) {  
    // Assert statements run only when assertions are enabled, so with assertions off a null
    // provider is stored without error.
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;
    assert stepEntityProvider != null;
    this.stepEntityProvider = stepEntityProvider;
  }

  public static MembersInjector<PostInstallNoRoomFragment> create(Provider<SimpleCacheUtil> cacheUtilProvider, Provider<StepEntity> stepEntityProvider) {  
      return new PostInstallNoRoomFragment_MembersInjector(cacheUtilProvider, stepEntityProvider);
  }

  @Override
  public void injectMembers(PostInstallNoRoomFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider for an instance; whether this is a new or a shared object
    // depends on the provider's binding.
    instance.cacheUtil = cacheUtilProvider.get();
    instance.stepEntity = stepEntityProvider.get();
  }

  public static void injectCacheUtil(PostInstallNoRoomFragment instance, Provider<SimpleCacheUtil> cacheUtilProvider) {  
    instance.cacheUtil = cacheUtilProvider.get();
  }

  public static void injectStepEntity(PostInstallNoRoomFragment instance, Provider<StepEntity> stepEntityProvider) {  
    instance.stepEntity = stepEntityProvider.get();
  }
}
