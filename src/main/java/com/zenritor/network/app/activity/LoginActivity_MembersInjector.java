/*
 * Dagger members injector for LoginActivity: it holds one provider each for the LoginBean,
 * LoginPresenter and SimpleCacheUtil fields and, in injectMembers, fills all three from them,
 * rejecting a null activity. The static inject methods each set a single field.
 */
package com.zenritor.network.app.activity;

import com.zenritor.network.bean.LoginBean;
import com.zenritor.network.databinding.LoginPresenter;
import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginBean> loginBeanProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  private final Provider<SimpleCacheUtil> cacheUtilProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginBean> loginBeanProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<SimpleCacheUtil> cacheUtilProvider) {  
    // The asserts check only when assertions are enabled; otherwise null providers are stored as
    // given.
    assert loginBeanProvider != null;
    this.loginBeanProvider = loginBeanProvider;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginBean> loginBeanProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<SimpleCacheUtil> cacheUtilProvider) {  
    return new LoginActivity_MembersInjector(loginBeanProvider, loginPresenterProvider, cacheUtilProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    // A null activity throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, with one get() call supplying each field.
    instance.loginBean = loginBeanProvider.get();
    instance.loginPresenter = loginPresenterProvider.get();
    instance.cacheUtil = cacheUtilProvider.get();
  }

  /**
   * The single-field setters skip the null check and read from the provider passed in, not the
   * stored one.
   */
  public static void injectLoginBean(LoginActivity instance, Provider<LoginBean> loginBeanProvider) {  
    instance.loginBean = loginBeanProvider.get();
  }

  public static void injectLoginPresenter(LoginActivity instance, Provider<LoginPresenter> loginPresenterProvider) {  
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static void injectCacheUtil(LoginActivity instance, Provider<SimpleCacheUtil> cacheUtilProvider) {  
    instance.cacheUtil = cacheUtilProvider.get();
  }
}
