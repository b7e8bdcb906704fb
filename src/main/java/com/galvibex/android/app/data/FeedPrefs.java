package com.galvibex.android.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvibex.android.app.AppController;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Objects the app keeps between runs (e.g. a game saved for offline play under key_game_<id>),
 * as JSON in their own preferences file.
 */
public final class FeedPrefs {

    private static final String NAME = "feed_prefs";

    private FeedPrefs() {
    }

    public static void put(String key, Object value) {
        prefs().edit().putString(key, new Gson().toJson(value)).apply();
    }

    /** The object kept under key, or null when there is none (or it can't be read). */
    public static <T> T getObject(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    // The older feed's sync time and counters, in the same file
    /** How long a feed sync stays fresh before the feed's first load forces a new one. */
    private static final long SYNC_INTERVAL_MS = 10 * 60 * 1000L;

    /** Stores the current time under key. */
    public static void saveTimestamp(Context context, String key) {
        prefs().edit().putLong(key, System.currentTimeMillis()).apply();
    }

    /** True when the feed was never synced or its last sync is older than the sync interval. */
    public static boolean shouldForceSync(Context context) {
        long last = prefs().getLong("last_sync_date", 0L);
        return last == 0L || System.currentTimeMillis() - last > SYNC_INTERVAL_MS;
    }

    public static int getInt(Context context, String key) {
        return prefs().getInt(key, 0);
    }

    /** Sets the counter under key back to 0 (the inbox, once seen, has no new activities). */
    public static void resetCount(Context context, String key) {
        prefs().edit().putInt(key, 0).apply();
    }

    private static SharedPreferences prefs() {
        return AppController.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
