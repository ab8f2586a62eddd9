/*
 * Fills NewDeviceFragment's injected presenter field from a DevicePresenter provider, either
 * through an injector instance or through the static injectPresenter helper.
 */
package com.zenritor.network.app.fragment;

import com.zenritor.network.databinding.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewDeviceFragment_MembersInjector implements MembersInjector<NewDeviceFragment> {
  private final Provider<DevicePresenter> presenterProvider;

  public NewDeviceFragment_MembersInjector(Provider<DevicePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewDeviceFragment> create(
      Provider<DevicePresenter> presenterProvider) {
    return new NewDeviceFragment_MembersInjector(presenterProvider);
  }

  /**
   * Rejects a null fragment explicitly, then takes a fresh value from the provider;
   * injectPresenter makes the same assignment without the null check.
   */
  @Override
  public void injectMembers(NewDeviceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      NewDeviceFragment instance, Provider<DevicePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
