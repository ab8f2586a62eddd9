/*
 * Dagger members injector for FamilySearchActivity: it keeps a SearchProfile provider and, in
 * injectMembers, stores a value from it into the activity's searchProfile field, refusing a null
 * activity.
 */
package com.zenritor.network.app.activity;

import com.zenritor.network.bean.SearchProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FamilySearchActivity_MembersInjector implements MembersInjector<FamilySearchActivity> {
  private final Provider<SearchProfile> searchProfileProvider;

  public FamilySearchActivity_MembersInjector(Provider<SearchProfile> searchProfileProvider) {  
    // The assert checks only when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert searchProfileProvider != null;
    this.searchProfileProvider = searchProfileProvider;
  }

  public static MembersInjector<FamilySearchActivity> create(Provider<SearchProfile> searchProfileProvider) {  
    return new FamilySearchActivity_MembersInjector(searchProfileProvider);
  }

  @Override
  public void injectMembers(FamilySearchActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchProfile = searchProfileProvider.get();
  }

  /**
   * Unlike injectMembers, this static variant does no null check on the activity and uses the
   * provider passed in.
   */
  public static void injectSearchProfile(FamilySearchActivity instance, Provider<SearchProfile> searchProfileProvider) {  
    instance.searchProfile = searchProfileProvider.get();
  }
}
