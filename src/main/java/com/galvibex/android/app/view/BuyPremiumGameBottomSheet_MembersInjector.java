/*
 * Dagger members injector for BuyPremiumGameBottomSheet. It keeps providers for the API client and
 * the shared-preferences helper. Each injectMembers call takes one value from each provider and
 * writes it into the sheet's matching protected field, through static helpers that can also be
 * called on their own.
 */
package com.galvibex.android.app.view;

import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.common.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyPremiumGameBottomSheet_MembersInjector implements MembersInjector<BuyPremiumGameBottomSheet> {
    private final Provider<ApiClient2> mNewApiServiceProvider;
    private final Provider<SharedPrefsHelper> mPrefsHelperProvider;

    public BuyPremiumGameBottomSheet_MembersInjector(Provider<ApiClient2> mNewApiServiceProvider, Provider<SharedPrefsHelper> mPrefsHelperProvider) {
        this.mNewApiServiceProvider = mNewApiServiceProvider;
        this.mPrefsHelperProvider = mPrefsHelperProvider;
    }

    public static MembersInjector<BuyPremiumGameBottomSheet> create(Provider<ApiClient2> mNewApiServiceProvider, Provider<SharedPrefsHelper> mPrefsHelperProvider) {
        return new BuyPremiumGameBottomSheet_MembersInjector(mNewApiServiceProvider, mPrefsHelperProvider);
    }

    @Override
    public void injectMembers(BuyPremiumGameBottomSheet instance) {
        // The API client is set first, then the preferences helper; both must be set before a buy
        // click, which uses each of them.
        injectMNewApiService(instance, mNewApiServiceProvider.get());
        injectMPrefsHelper(instance, mPrefsHelperProvider.get());
    }

    /**
     * Writes the protected field directly, which works because this class is in the same package.
     */
    public static void injectMNewApiService(BuyPremiumGameBottomSheet instance, ApiClient2 mNewApiService) {
        instance.mNewApiService = mNewApiService;
    }

    /**
     * Sets the helper that onBuyClick's success path uses to read and rewrite the unlocked-games
     * preference.
     */
    public static void injectMPrefsHelper(BuyPremiumGameBottomSheet instance, SharedPrefsHelper mPrefsHelper) {
        instance.mPrefsHelper = mPrefsHelper;
    }
}
