/*
 * Fills the three @Inject fields of CreateBattleView from Dagger providers. injectMembers calls
 * get() on each provider once per call and assigns the results straight into the fields, which is
 * why those fields are not private.
 */
package com.galvibex.android.app.view;

import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.common.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateBattleView_MembersInjector implements MembersInjector<CreateBattleView> {
    private final Provider<SharedPrefsHelper> mPrefsHelperProvider;

    private final Provider<ApiService> mApiServiceProvider;

    private final Provider<ApiClient2> mNewApiServiceProvider;

    /**
     * Holds the providers; get() is called only when injectMembers runs, not here.
     */
    public CreateBattleView_MembersInjector(
            Provider<SharedPrefsHelper> mPrefsHelperProvider,
            Provider<ApiService> mApiServiceProvider,
            Provider<ApiClient2> mNewApiServiceProvider) {
        this.mPrefsHelperProvider = mPrefsHelperProvider;
        this.mApiServiceProvider = mApiServiceProvider;
        this.mNewApiServiceProvider = mNewApiServiceProvider;
    }

    /**
     * Factory that only wraps the three providers in a new injector.
     */
    public static MembersInjector<CreateBattleView> create(
            Provider<SharedPrefsHelper> mPrefsHelperProvider,
            Provider<ApiService> mApiServiceProvider,
            Provider<ApiClient2> mNewApiServiceProvider) {
        return new CreateBattleView_MembersInjector(
                mPrefsHelperProvider, mApiServiceProvider, mNewApiServiceProvider);
    }

    @Override
    public void injectMembers(CreateBattleView instance) {
        // Order is prefs, old API, new API; each provider is asked for a value on every injection.
        injectMPrefsHelper(instance, mPrefsHelperProvider.get());
        injectMApiService(instance, mApiServiceProvider.get());
        injectMNewApiService(instance, mNewApiServiceProvider.get());
    }

    /**
     * Static helpers allow setting a single field without going through the providers.
     */
    public static void injectMPrefsHelper(CreateBattleView instance, SharedPrefsHelper mPrefsHelper) {
        instance.mPrefsHelper = mPrefsHelper;
    }

    public static void injectMApiService(CreateBattleView instance, ApiService mApiService) {
        instance.mApiService = mApiService;
    }

    public static void injectMNewApiService(CreateBattleView instance, ApiClient2 mNewApiService) {
        instance.mNewApiService = mNewApiService;
    }
}
