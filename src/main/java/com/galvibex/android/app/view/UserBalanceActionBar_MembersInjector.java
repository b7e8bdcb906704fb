/*
 * Dagger-generated members injector for UserBalanceActionBar that fills its prefsHelper field. The
 * factory wraps a SharedPrefsHelper provider, and each injectMembers call takes a value from that
 * provider and stores it through the static field setter.
 */
package com.galvibex.android.app.view;

import com.galvibex.android.app.common.SharedPrefsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class UserBalanceActionBar_MembersInjector implements MembersInjector<UserBalanceActionBar> {
    private final Provider<SharedPrefsHelper> prefsHelperProvider;

    private UserBalanceActionBar_MembersInjector(Provider<SharedPrefsHelper> provider) {
        this.prefsHelperProvider = provider;
    }

    public static MembersInjector<UserBalanceActionBar> create(Provider<SharedPrefsHelper> provider) {
        return new UserBalanceActionBar_MembersInjector(provider);
    }

    @InjectedFieldSignature("com.galvibex.android.app.view.UserBalanceActionBar.prefsHelper")
    public static void injectPrefsHelper(UserBalanceActionBar userBalanceActionBar, SharedPrefsHelper sharedPrefsHelper) {
        userBalanceActionBar.prefsHelper = sharedPrefsHelper;
    }

    public void injectMembers(UserBalanceActionBar userBalanceActionBar) {
        // Takes a new value from the provider on each call, so injecting twice may store a
        // different instance unless the binding is scoped.
        injectPrefsHelper(userBalanceActionBar, this.prefsHelperProvider.get());
    }
}
