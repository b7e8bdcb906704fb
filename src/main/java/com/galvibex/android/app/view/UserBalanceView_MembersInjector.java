package com.galvibex.android.app.view;

import com.galvibex.android.app.common.PrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBalanceView_MembersInjector implements MembersInjector<UserBalanceView> {
  private final Provider<PrefsHelper> prefsHelperProvider;

  public UserBalanceView_MembersInjector(Provider<PrefsHelper> prefsHelperProvider) {
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<UserBalanceView> create(Provider<PrefsHelper> prefsHelperProvider) {
    return new UserBalanceView_MembersInjector(prefsHelperProvider);
  }

  @Override
  public void injectMembers(UserBalanceView instance) {
    // Takes a new value from the provider on each injection.
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  /**
   * Assigns the field directly, so prefsHelper in UserBalanceView has to stay non-private.
   */
  public static void injectPrefsHelper(UserBalanceView instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
