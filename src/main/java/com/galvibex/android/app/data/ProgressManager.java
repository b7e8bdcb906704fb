package com.galvibex.android.app.data;

import android.os.SystemClock;

import timber.log.Timber;

/**
 * Times the battle creation screen: from its start until its games arrived from the server, logged in ms
 * (nothing is logged for games that arrive without a start being marked).
 */
public final class ProgressManager {

    private static long createBattleStartedAt;

    private ProgressManager() {}

    public static void onCreateBattleStarted() {
        createBattleStartedAt = SystemClock.elapsedRealtime();
    }

    public static void onBattleGamesLoaded() {
        if (createBattleStartedAt == 0) {
            return;
        }
        Timber.d("Battle games loaded %d ms after the battle screen started", SystemClock.elapsedRealtime() - createBattleStartedAt);
        createBattleStartedAt = 0;
    }
}
