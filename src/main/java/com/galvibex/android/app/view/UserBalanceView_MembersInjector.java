/*
 * Injects a SharedPrefsHelper into a UserBalanceView by writing it into the view's prefsHelper
 * field. The helper is obtained from the provider that was passed in at construction.
 */
package com.galvibex.android.app.view;

import com.galvibex.android.app.common.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBalanceView_MembersInjector implements MembersInjector<UserBalanceView> {
  private final Provider<SharedPrefsHelper> prefsHelperProvider;

  public UserBalanceView_MembersInjector(Provider<SharedPrefsHelper> prefsHelperProvider) {
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<UserBalanceView> create(Provider<SharedPrefsHelper> prefsHelperProvider) {
    return new UserBalanceView_MembersInjector(prefsHelperProvider);
  }

  @Override
  public void injectMembers(UserBalanceView instance) {
    // The provider is asked for a helper on every injection, so each instance gets whatever the
    // provider returns at that moment.
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  /**
   * Being static, this can assign the field directly without an injector instance, for example
   * with a helper already in hand.
   */
  public static void injectPrefsHelper(UserBalanceView instance, SharedPrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
