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

    private static SharedPreferences prefs() {
        return AppController.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
