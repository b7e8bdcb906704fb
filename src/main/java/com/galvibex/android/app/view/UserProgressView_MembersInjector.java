/*
 * Dagger members injector for UserProgressView. injectMembers takes one SharedPrefsHelper from the
 * provider on each call and assigns it to the view's field. The static setter lets callers assign
 * an instance they already hold, without a provider.
 */
package com.galvibex.android.app.view;

import com.galvibex.android.app.common.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProgressView_MembersInjector implements MembersInjector<UserProgressView> {
  private final Provider<SharedPrefsHelper> mPrefsHelperProvider;

  public UserProgressView_MembersInjector(Provider<SharedPrefsHelper> mPrefsHelperProvider) {
    this.mPrefsHelperProvider = mPrefsHelperProvider;
  }

  public static MembersInjector<UserProgressView> create(Provider<SharedPrefsHelper> mPrefsHelperProvider) {
      return new UserProgressView_MembersInjector(mPrefsHelperProvider);
  }

  @Override
  public void injectMembers(UserProgressView instance) {
    // The provider is asked again on every injection, so whether views share one helper depends on
    // how the provider is scoped.
    injectMPrefsHelper(instance, mPrefsHelperProvider.get());
  }

  public static void injectMPrefsHelper(UserProgressView instance, SharedPrefsHelper mPrefsHelper) {
    instance.mPrefsHelper = mPrefsHelper;
  }
}
