/*
 * Dagger members injector that fills the preference helper field and the API client field of an
 * AddBattleEnergyView from two providers. The constructor and create only store the providers.
 * injectMembers gets a value from each provider and passes it to the matching static setter. The
 * setters can also be called directly with ready values.
 */
package com.galvibex.android.app.view;

import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.common.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBattleEnergyView_MembersInjector implements MembersInjector<AddBattleEnergyView> {
  private final Provider<SharedPrefsHelper> mPrefsHelperProvider;

  private final Provider<ApiClient2> mNewApiServiceProvider;

  public AddBattleEnergyView_MembersInjector(Provider<SharedPrefsHelper> mPrefsHelperProvider,
      Provider<ApiClient2> mNewApiServiceProvider) {
    this.mPrefsHelperProvider = mPrefsHelperProvider;
    this.mNewApiServiceProvider = mNewApiServiceProvider;
  }

  public static MembersInjector<AddBattleEnergyView> create(
      Provider<SharedPrefsHelper> mPrefsHelperProvider, Provider<ApiClient2> mNewApiServiceProvider) {
    return new AddBattleEnergyView_MembersInjector(mPrefsHelperProvider, mNewApiServiceProvider);
  }

  /**
   * Each call asks the providers for a value again. SharedPrefsHelper is set first, then ApiClient2.
   */
  @Override
  public void injectMembers(AddBattleEnergyView instance) {
    injectMPrefsHelper(instance, mPrefsHelperProvider.get());
    injectMNewApiService(instance, mNewApiServiceProvider.get());
  }

  /**
   * Writes the field directly; the field is protected and this class is in the same package, so
   * the write is allowed.
   */
  public static void injectMPrefsHelper(AddBattleEnergyView instance, SharedPrefsHelper mPrefsHelper) {
    instance.mPrefsHelper = mPrefsHelper;
  }

  public static void injectMNewApiService(AddBattleEnergyView instance, ApiClient2 mNewApiService) {
    instance.mNewApiService = mNewApiService;
  }
}
