/*
 * Dagger member injector for RewardFragment: injectMembers pulls one value from each provider per
 * call and writes it straight into the fragment's fields, preferences first, then the REST client.
 */
package com.galvibex.android.app.ui.fragment;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.common.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the preferences and REST service fields of a RewardFragment from providers.
 */
public final class RewardFragment_MembersInjector implements MembersInjector<RewardFragment> {
  private final Provider<SharedPrefsHelper> preferencesProvider;

  private final Provider<ApiService> restClientProvider;

  public RewardFragment_MembersInjector(Provider<SharedPrefsHelper> preferencesProvider,
      Provider<ApiService> restClientProvider) {
    this.preferencesProvider = preferencesProvider;
    this.restClientProvider = restClientProvider;
  }

  public static MembersInjector<RewardFragment> create(Provider<SharedPrefsHelper> preferencesProvider,
      Provider<ApiService> restClientProvider) {
    return new RewardFragment_MembersInjector(preferencesProvider, restClientProvider);
  }

  @Override
  public void injectMembers(RewardFragment instance) {
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are scoped.
    injectPreferences(instance, preferencesProvider.get());
    injectRestClient(instance, restClientProvider.get());
  }

  /**
   * These are static so a component can inject a ready value without building this injector; the
   * field must be visible to this package for the assignment to compile.
   */
  public static void injectPreferences(RewardFragment instance, SharedPrefsHelper preferences) {
    instance.preferences = preferences;
  }

  public static void injectRestClient(RewardFragment instance, ApiService restClient) {
    instance.restClient = restClient;
  }
}
