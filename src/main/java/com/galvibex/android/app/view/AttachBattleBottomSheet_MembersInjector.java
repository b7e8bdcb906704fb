/*
 * Dagger members injector for AttachBattleBottomSheet. It holds providers for the prefs helper and
 * the API client, and on each injectMembers call it fetches a value from each and passes them in
 * turn to BaseFragmentInjector's inject methods.
 */
package com.galvibex.android.app.view;

import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.common.PrefsHelper;
import com.galvibex.android.app.ui.fragment.base.BaseFragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachBattleBottomSheet_MembersInjector
        implements MembersInjector<AttachBattleBottomSheet> {
    private final Provider<PrefsHelper> mPrefsHelperProvider;

    private final Provider<ApiClient2> mNewApiServiceProvider;

    public AttachBattleBottomSheet_MembersInjector(Provider<PrefsHelper> mPrefsHelperProvider, Provider<ApiClient2> mNewApiServiceProvider) {
        this.mPrefsHelperProvider = mPrefsHelperProvider;
        this.mNewApiServiceProvider = mNewApiServiceProvider;
    }

    public static MembersInjector<AttachBattleBottomSheet> create(
            Provider<PrefsHelper> mPrefsHelperProvider, Provider<ApiClient2> mNewApiServiceProvider) {
        return new AttachBattleBottomSheet_MembersInjector(
                mPrefsHelperProvider, mNewApiServiceProvider);
    }

    @Override
    public void injectMembers(AttachBattleBottomSheet instance) {
        // Each call asks the providers again, so the scope of their bindings decides whether
        // instances are shared between fragments.
        BaseFragmentInjector.injectPrefsHelper(instance, mPrefsHelperProvider.get());

        BaseFragmentInjector.injectNewApiService(instance, mNewApiServiceProvider.get());

    }
}
