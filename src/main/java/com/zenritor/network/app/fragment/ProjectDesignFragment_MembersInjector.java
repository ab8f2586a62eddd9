/*
 * Fills the three injected fields of ProjectDesignFragment from Dagger providers. injectMembers
 * takes a value from each provider on every call, and each static inject method sets a single
 * field the same way. The constructor stores the providers after asserting they are non-null.
 */
package com.zenritor.network.app.fragment;

import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.databinding.WifiCoverPresenter;
import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDesignFragment_MembersInjector
    implements MembersInjector<ProjectDesignFragment> {
  private final Provider<SimpleCacheUtil> cacheUtilProvider;

  private final Provider<WifiCoverPresenter> wifiCoverPresenterProvider;

  private final Provider<StepEntity> stepEntityProvider;

  public ProjectDesignFragment_MembersInjector(
      Provider<SimpleCacheUtil> cacheUtilProvider,
      Provider<WifiCoverPresenter> wifiCoverPresenterProvider,
      Provider<StepEntity> stepEntityProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null providers fail later,
    // on get().
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;
    assert wifiCoverPresenterProvider != null;
    this.wifiCoverPresenterProvider = wifiCoverPresenterProvider;
    assert stepEntityProvider != null;
    this.stepEntityProvider = stepEntityProvider;
  }

  public static MembersInjector<ProjectDesignFragment> create(
      Provider<SimpleCacheUtil> cacheUtilProvider,
      Provider<WifiCoverPresenter> wifiCoverPresenterProvider,
      Provider<StepEntity> stepEntityProvider) {
    return new ProjectDesignFragment_MembersInjector(
        cacheUtilProvider, wifiCoverPresenterProvider, stepEntityProvider);
  }

  @Override
  public void injectMembers(ProjectDesignFragment instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a new or a shared instance depends on the scope of the provider's
    // binding.
    instance.cacheUtil = cacheUtilProvider.get();
    instance.wifiCoverPresenter = wifiCoverPresenterProvider.get();
    instance.stepEntity = stepEntityProvider.get();
  }

  public static void injectCacheUtil(
      ProjectDesignFragment instance, Provider<SimpleCacheUtil> cacheUtilProvider) {
    instance.cacheUtil = cacheUtilProvider.get();
  }

  public static void injectWifiCoverPresenter(
      ProjectDesignFragment instance, Provider<WifiCoverPresenter> wifiCoverPresenterProvider) {
    instance.wifiCoverPresenter = wifiCoverPresenterProvider.get();
  }

  public static void injectStepEntity(
      ProjectDesignFragment instance, Provider<StepEntity> stepEntityProvider) {
    instance.stepEntity = stepEntityProvider.get();
  }
}
