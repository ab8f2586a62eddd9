/*
 * Dagger members injector for NetworkSplashActivity that sets its cacheUtil and appInfo fields
 * from two providers, calling each provider's get() on every injection. injectMembers sets both
 * fields, while the static injectCacheUtil and injectAppInfo each set one field on a given
 * instance. The fields are written directly from this package, so they must stay non-private.
 */
package com.zenritor.network.app.activity;

import com.zenritor.network.bean.AppInfo;
import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkSplashActivity_MembersInjector implements MembersInjector<NetworkSplashActivity> {
  private final Provider<SimpleCacheUtil> cacheUtilProvider;

  private final Provider<AppInfo> appInfoProvider;

  public NetworkSplashActivity_MembersInjector(
      Provider<SimpleCacheUtil> cacheUtilProvider, Provider<AppInfo> appInfoProvider) {
    // These asserts take effect only with assertions enabled; otherwise a null provider surfaces
    // as a NullPointerException at get().
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<NetworkSplashActivity> create(
      Provider<SimpleCacheUtil> cacheUtilProvider, Provider<AppInfo> appInfoProvider) {
    return new NetworkSplashActivity_MembersInjector(cacheUtilProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(NetworkSplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cacheUtil = cacheUtilProvider.get();
    instance.appInfo = appInfoProvider.get();
  }

  public static void injectCacheUtil(
      NetworkSplashActivity instance, Provider<SimpleCacheUtil> cacheUtilProvider) {
    instance.cacheUtil = cacheUtilProvider.get();
  }

  public static void injectAppInfo(
      NetworkSplashActivity instance, Provider<AppInfo> appInfoProvider) {
    instance.appInfo = appInfoProvider.get();
  }
}
