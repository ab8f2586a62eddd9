/*
 * Dagger members injector that fills NetworkRecordSearchActivity's searchProfile from a provider,
 * calling get() once per injection. Because it assigns the field directly from the same package,
 * that field must not become private.
 */
package com.zenritor.network.app.activity;

import com.zenritor.network.bean.SearchProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkRecordSearchActivity_MembersInjector implements MembersInjector<NetworkRecordSearchActivity> {
  private final Provider<SearchProfile> searchProfileProvider;

  public NetworkRecordSearchActivity_MembersInjector(Provider<SearchProfile> searchProfileProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider fails later,
    // at get().
    assert searchProfileProvider != null;
    this.searchProfileProvider = searchProfileProvider;
  }

  public static MembersInjector<NetworkRecordSearchActivity> create(
      Provider<SearchProfile> searchProfileProvider) {
    return new NetworkRecordSearchActivity_MembersInjector(searchProfileProvider);
  }

  @Override
  public void injectMembers(NetworkRecordSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchProfile = searchProfileProvider.get();
  }

  public static void injectSearchProfile(
      NetworkRecordSearchActivity instance, Provider<SearchProfile> searchProfileProvider) {
    instance.searchProfile = searchProfileProvider.get();
  }
}
