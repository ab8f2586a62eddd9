/*
 * Dagger members injector that sets SettingActivity.cacheUtil from a Provider. injectMembers
 * rejects a null activity, while the static injectCacheUtil does the same assignment with no null
 * check.
 */
package com.zenritor.network.app.activity;

import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector
    implements MembersInjector<SettingActivity> {
  private final Provider<SimpleCacheUtil> cacheUtilProvider;

  public SettingActivity_MembersInjector(Provider<SimpleCacheUtil> cacheUtilProvider) {
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SimpleCacheUtil> cacheUtilProvider) {
    return new SettingActivity_MembersInjector(cacheUtilProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value comes from a fresh get() on each injection, so whether activities share one
    // SimpleCacheUtil depends on how the provider is scoped.
    instance.cacheUtil = cacheUtilProvider.get();
  }

  public static void injectCacheUtil(
      SettingActivity instance, Provider<SimpleCacheUtil> cacheUtilProvider) {
    instance.cacheUtil = cacheUtilProvider.get();
  }
}
