/*
 * Sets the injected SearchProfile field of QueryConditionFragment from a Dagger provider, both in
 * injectMembers and in the static helper; injectMembers rejects a null target.
 */
package com.zenritor.network.app.fragment;

import com.zenritor.network.bean.SearchProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueryConditionFragment_MembersInjector
    implements MembersInjector<QueryConditionFragment> {
  private final Provider<SearchProfile> searchProfileProvider;

  public QueryConditionFragment_MembersInjector(Provider<SearchProfile> searchProfileProvider) {
    // The check runs only when JVM assertions are enabled.
    assert searchProfileProvider != null;
    this.searchProfileProvider = searchProfileProvider;
  }

  public static MembersInjector<QueryConditionFragment> create(
      Provider<SearchProfile> searchProfileProvider) {
    return new QueryConditionFragment_MembersInjector(searchProfileProvider);
  }

  @Override
  public void injectMembers(QueryConditionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether the fragment gets a shared or a new profile depends on the provider's scope.
    instance.searchProfile = searchProfileProvider.get();
  }

  public static void injectSearchProfile(
      QueryConditionFragment instance, Provider<SearchProfile> searchProfileProvider) {
    instance.searchProfile = searchProfileProvider.get();
  }
}
