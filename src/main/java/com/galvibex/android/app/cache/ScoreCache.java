/*
 * Reads and removes the offline score list, kept as one JSON string in shared preferences;
 * getScores and clear both lock on the class.
 */
package com.galvibex.android.app.cache;

import android.content.SharedPreferences;

import com.galvibex.android.app.client.model.ScoreV2JsonData;
import com.galvibex.android.app.utility.PrefsUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The scores kept on the device while it was offline, as a JSON list in the app's preferences
 * (key pref_cached_scores), until ScoreSenderService sends them.
 */
public final class ScoreCache {

    private static final String KEY = "pref_cached_scores";

    private ScoreCache() {
    }

    public static synchronized List<ScoreV2JsonData> getScores() {
        String json = prefs().getString(KEY, null);
        // No stored string yet, or one removed by clear, yields a fresh empty list.
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            List<ScoreV2JsonData> scores = new Gson().fromJson(json, new TypeToken<List<ScoreV2JsonData>>() {
            }.getType());
            // Gson returns null for the JSON literal null, so that also becomes an empty list.
            return scores != null ? scores : new ArrayList<>();
        } catch (JsonParseException e) {
            // Corrupt JSON counts as no scores instead of being thrown.
            return new ArrayList<>();
        }
    }

    public static boolean hasScores() {
        return !getScores().isEmpty();
    }

    public static synchronized void clear() {
        // apply writes to disk in the background, but the in-memory preferences drop the key at
        // once, so a getScores right after sees an empty list.
        prefs().edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs() {
        return PrefsUtils.INSTANCE.getPrefs();
    }
}
