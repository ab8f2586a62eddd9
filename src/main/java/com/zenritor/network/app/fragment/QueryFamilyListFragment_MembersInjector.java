/*
 * Fills the two injected fields of QueryFamilyListFragment, searchProfile and presenter, from the
 * providers it was built with.
 */
package com.zenritor.network.app.fragment;

import com.zenritor.network.bean.SearchProfile;
import com.zenritor.network.databinding.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueryFamilyListFragment_MembersInjector implements MembersInjector<QueryFamilyListFragment> {
  private final Provider<SearchProfile> searchProfileProvider;

  private final Provider<SearchPresenter> presenterProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise the constructor
   * stores whatever it is given.
   */
  public QueryFamilyListFragment_MembersInjector(Provider<SearchProfile> searchProfileProvider, Provider<SearchPresenter> presenterProvider) {  
    assert searchProfileProvider != null;
    this.searchProfileProvider = searchProfileProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QueryFamilyListFragment> create(Provider<SearchProfile> searchProfileProvider, Provider<SearchPresenter> presenterProvider) {  
      return new QueryFamilyListFragment_MembersInjector(searchProfileProvider, presenterProvider);
  }

  /**
   * Throws on a null fragment, then takes one value from each provider and assigns it to the
   * matching field.
   */
  @Override
  public void injectMembers(QueryFamilyListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchProfile = searchProfileProvider.get();  
    instance.presenter = presenterProvider.get();  
  }
  
  /**
   * Single-field versions of injectMembers; they do no null check on the instance.
   */
  public static void injectSearchProfile(QueryFamilyListFragment instance, Provider<SearchProfile> searchProfileProvider) {
    instance.searchProfile = searchProfileProvider.get();
  }
  
  public static void injectPresenter(QueryFamilyListFragment instance, Provider<SearchPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
