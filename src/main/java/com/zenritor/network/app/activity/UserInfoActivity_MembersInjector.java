/*
 * Dagger members injector that sets UserInfoActivity.cacheUtil from a Provider. injectMembers
 * throws on a null activity, and the static injectCacheUtil does the same assignment without that
 * check.
 */
package com.zenritor.network.app.activity;

import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector
    implements MembersInjector<UserInfoActivity> {
  private final Provider<SimpleCacheUtil> cacheUtilProvider;

  public UserInfoActivity_MembersInjector(Provider<SimpleCacheUtil> cacheUtilProvider) {
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<SimpleCacheUtil> cacheUtilProvider) {
    return new UserInfoActivity_MembersInjector(cacheUtilProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether instances are shared depends on how the
    // provider is scoped.
    instance.cacheUtil = cacheUtilProvider.get();
  }

  public static void injectCacheUtil(
      UserInfoActivity instance, Provider<SimpleCacheUtil> cacheUtilProvider) {
    instance.cacheUtil = cacheUtilProvider.get();
  }
}
