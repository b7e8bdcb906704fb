/*
 * Dagger members injector that fills the bottom sheet's two injected fields. injectMembers asks
 * each provider for an instance on every call and writes it straight into the protected fields,
 * which are reachable because both classes share a package. The static inject methods set one
 * field each, so a caller can fill the fields separately.
 */
package com.galvibex.android.app.view;

import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.common.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyEarlyAccessGameBottomSheet_MembersInjector implements MembersInjector<BuyEarlyAccessGameBottomSheet> {
  private final Provider<ApiClient2> mNewApiServiceProvider;

  private final Provider<SharedPrefsHelper> mPrefsHelperProvider;

  public BuyEarlyAccessGameBottomSheet_MembersInjector(Provider<ApiClient2> mNewApiServiceProvider, Provider<SharedPrefsHelper> mPrefsHelperProvider) {
    this.mNewApiServiceProvider = mNewApiServiceProvider;
    this.mPrefsHelperProvider = mPrefsHelperProvider;
  }

  public static MembersInjector<BuyEarlyAccessGameBottomSheet> create(Provider<ApiClient2> mNewApiServiceProvider, Provider<SharedPrefsHelper> mPrefsHelperProvider) {
    return new BuyEarlyAccessGameBottomSheet_MembersInjector(mNewApiServiceProvider, mPrefsHelperProvider);
  }

  @Override
  public void injectMembers(BuyEarlyAccessGameBottomSheet instance) {
    // Fixed order: the API client is set first, then the prefs helper; neither provider result is
    // checked for null.
    injectMNewApiService(instance, mNewApiServiceProvider.get());
    injectMPrefsHelper(instance, mPrefsHelperProvider.get());
  }

  public static void injectMNewApiService(BuyEarlyAccessGameBottomSheet instance, ApiClient2 mNewApiService) {
    instance.mNewApiService = mNewApiService;
  }

  public static void injectMPrefsHelper(BuyEarlyAccessGameBottomSheet instance, SharedPrefsHelper mPrefsHelper) {
    instance.mPrefsHelper = mPrefsHelper;
  }
}
