package com.galvibex.android.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvibex.android.app.common.SharedPrefsHelper;

/**
 * When the feed must load again: a battle's game was played since its last load (the played game
 * changes the battle's standings), or its last load is older than SYNC_INTERVAL_MS. The feed
 * records each load with updateSyncTime; the game screen marks a played battle game with
 * onBattleGamePlayed. Kept in the app's preferences (SharedPrefsHelper's file).
 */
public final class SyncHelper {

    static final long SYNC_INTERVAL_MS = 5 * 60 * 1000L;
    static final String PREF_SYNC_TIME = "pref_feed_sync_time";
    static final String PREF_BATTLE_PLAYED = "pref_sync_battle_game_played";

    private SyncHelper() {
    }

    public static void onBattleGamePlayed(SharedPrefsHelper prefs) {
        prefs.getPreferences().edit().putBoolean(PREF_BATTLE_PLAYED, true).apply();
    }

    public static boolean isSyncRequired(Context context) {
        SharedPreferences preferences = preferences(context);
        return preferences.getBoolean(PREF_BATTLE_PLAYED, false)
                || System.currentTimeMillis() - preferences.getLong(PREF_SYNC_TIME, 0) > SYNC_INTERVAL_MS;
    }

    public static void updateSyncTime(Context context) {
        preferences(context).edit()
                .putLong(PREF_SYNC_TIME, System.currentTimeMillis())
                .putBoolean(PREF_BATTLE_PLAYED, false)
                .apply();
    }

    private static SharedPreferences preferences(Context context) {
        return new SharedPrefsHelper(context.getApplicationContext()).getPreferences();
    }
}
