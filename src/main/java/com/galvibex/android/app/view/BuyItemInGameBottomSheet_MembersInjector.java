/*
 * Dagger members injector for BuyItemInGameBottomSheet. It keeps a provider for the API client,
 * and on each injectMembers call it takes a value from that provider and writes it into the
 * sheet's mNewApiService field.
 */
package com.galvibex.android.app.view;

import com.galvibex.android.app.client.ApiClient2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyItemInGameBottomSheet_MembersInjector implements MembersInjector<BuyItemInGameBottomSheet> {
    private final Provider<ApiClient2> mNewApiServiceProvider;

    public BuyItemInGameBottomSheet_MembersInjector(Provider<ApiClient2> mNewApiServiceProvider) {
        this.mNewApiServiceProvider = mNewApiServiceProvider;
    }

    public static MembersInjector<BuyItemInGameBottomSheet> create(Provider<ApiClient2> mNewApiServiceProvider) {
        return new BuyItemInGameBottomSheet_MembersInjector(mNewApiServiceProvider);
    }

    @Override
    public void injectMembers(BuyItemInGameBottomSheet instance) {
        // A value is fetched from the provider on every call; whether it is shared depends on how
        // the binding is scoped.
        injectMNewApiService(instance, mNewApiServiceProvider.get());
    }

    /**
     * Writes the protected field directly, which works because this class is in the same package.
     */
    public static void injectMNewApiService(BuyItemInGameBottomSheet instance, ApiClient2 mNewApiService) {
        instance.mNewApiService = mNewApiService;
    }
}
