/*
 * Dagger members injector for ModifiPassActivity: injectMembers rejects a null activity and stores
 * a value from the AccountPresent provider into its accountPresent field.
 */
package com.zenritor.network.app.activity;

import com.zenritor.network.databinding.AccountPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifiPassActivity_MembersInjector implements MembersInjector<ModifiPassActivity> {
  private final Provider<AccountPresent> accountPresentProvider;

  public ModifiPassActivity_MembersInjector(Provider<AccountPresent> accountPresentProvider) {  
    // Checked only when assertions are enabled.
    assert accountPresentProvider != null;
    this.accountPresentProvider = accountPresentProvider;
  }

  public static MembersInjector<ModifiPassActivity> create(Provider<AccountPresent> accountPresentProvider) {  
    return new ModifiPassActivity_MembersInjector(accountPresentProvider);
  }

  @Override
  public void injectMembers(ModifiPassActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountPresent = accountPresentProvider.get();
  }

  /**
   * Static single-field setter with no null check on the activity, using the provider passed in.
   */
  public static void injectAccountPresent(ModifiPassActivity instance, Provider<AccountPresent> accountPresentProvider) {  
    instance.accountPresent = accountPresentProvider.get();
  }
}
