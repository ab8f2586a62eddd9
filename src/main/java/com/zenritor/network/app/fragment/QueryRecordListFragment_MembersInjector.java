/*
 * Sets searchProfile, the one injected field of QueryRecordListFragment, from the provider passed
 * at construction. injectMembers rejects a null fragment, while the static injectSearchProfile
 * assigns the same field without that check. The constructor's assert on the provider runs only
 * when assertions are enabled.
 */
package com.zenritor.network.app.fragment;

import com.zenritor.network.bean.SearchProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueryRecordListFragment_MembersInjector implements MembersInjector<QueryRecordListFragment> {
  private final Provider<SearchProfile> searchProfileProvider;

  public QueryRecordListFragment_MembersInjector(Provider<SearchProfile> searchProfileProvider) {  
    assert searchProfileProvider != null;
    this.searchProfileProvider = searchProfileProvider;
  }

  public static MembersInjector<QueryRecordListFragment> create(Provider<SearchProfile> searchProfileProvider) {  
      return new QueryRecordListFragment_MembersInjector(searchProfileProvider);
  }

  @Override
  public void injectMembers(QueryRecordListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchProfile = searchProfileProvider.get();  
  }
  
  public static void injectSearchProfile(QueryRecordListFragment instance, Provider<SearchProfile> searchProfileProvider) {
    instance.searchProfile = searchProfileProvider.get();
  }
}
