/*
 * Dagger-generated members injector for GameLiveData that fills its mPrefsHelper field. The
 * factory wraps a SharedPrefsHelper provider, and each injectMembers call takes a value from that
 * provider and stores it through the static field setter.
 */
package com.galvibex.android.app.utility.game;

import com.galvibex.android.app.common.SharedPrefsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GameLiveData_MembersInjector implements MembersInjector<GameLiveData> {
    private final Provider<SharedPrefsHelper> mPrefsHelperProvider;

    private GameLiveData_MembersInjector(Provider<SharedPrefsHelper> provider) {
        this.mPrefsHelperProvider = provider;
    }

    public static MembersInjector<GameLiveData> create(Provider<SharedPrefsHelper> provider) {
        return new GameLiveData_MembersInjector(provider);
    }

    @InjectedFieldSignature("com.galvibex.android.app.utility.game.GameLiveData.mPrefsHelper")
    public static void injectMPrefsHelper(GameLiveData gameLiveData, SharedPrefsHelper sharedPrefsHelper) {
        gameLiveData.mPrefsHelper = sharedPrefsHelper;
    }

    public void injectMembers(GameLiveData gameLiveData) {
        // A fresh provider.get() on every call, so whether instances are shared depends on the
        // binding's scope, not on this class.
        injectMPrefsHelper(gameLiveData, this.mPrefsHelperProvider.get());
    }
}
