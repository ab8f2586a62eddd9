/*
 * Fills the three injected fields of PreInstallTestActivity from Dagger providers. The constructor
 * keeps one provider per field, and injectMembers pulls a value from each in the order cache,
 * presenter, step entity. The static inject methods each set a single field from a given provider,
 * leaving the other two untouched.
 */
package com.zenritor.network.app.activity;

import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.databinding.WifiCoverPresenter;
import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreInstallTestActivity_MembersInjector implements MembersInjector<PreInstallTestActivity> {
  private final Provider<SimpleCacheUtil> cacheUtilProvider;
  private final Provider<WifiCoverPresenter> wifiCoverPresenterProvider;
  private final Provider<StepEntity> stepEntityProvider;

  public PreInstallTestActivity_MembersInjector(
      Provider<SimpleCacheUtil> cacheUtilProvider, Provider<WifiCoverPresenter> wifiCoverPresenterProvider, Provider<StepEntity> stepEntityProvider) {
    // Assertions run only when enabled. With them off, a null provider is stored and fails later,
    // at the get call.
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;
    assert wifiCoverPresenterProvider != null;
    this.wifiCoverPresenterProvider = wifiCoverPresenterProvider;
    assert stepEntityProvider != null;
    this.stepEntityProvider = stepEntityProvider;
  }

  public static MembersInjector<PreInstallTestActivity> create(Provider<SimpleCacheUtil> cacheUtilProvider, Provider<WifiCoverPresenter> wifiCoverPresenterProvider, Provider<StepEntity> stepEntityProvider) {
    return new PreInstallTestActivity_MembersInjector(cacheUtilProvider, wifiCoverPresenterProvider, stepEntityProvider);
  }

  @Override
  public void injectMembers(PreInstallTestActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether the same instance comes back depends on that
    // provider's scope.
    instance.cacheUtil = cacheUtilProvider.get();
    instance.wifiCoverPresenter = wifiCoverPresenterProvider.get();
    instance.stepEntity = stepEntityProvider.get();
  }

  public static void injectCacheUtil(PreInstallTestActivity instance, Provider<SimpleCacheUtil> cacheUtilProvider) {
    instance.cacheUtil = cacheUtilProvider.get();
  }

  public static void injectWifiCoverPresenter(PreInstallTestActivity instance, Provider<WifiCoverPresenter> wifiCoverPresenterProvider) {
    instance.wifiCoverPresenter = wifiCoverPresenterProvider.get();
  }

  public static void injectStepEntity(PreInstallTestActivity instance, Provider<StepEntity> stepEntityProvider) {
    instance.stepEntity = stepEntityProvider.get();
  }
}
