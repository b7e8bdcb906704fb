package com.galvibex.android.app.util;

import android.content.SharedPreferences;

import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GameStatus;
import com.galvibex.android.app.utility.PrefsUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The games kept for offline play, in the app's preferences: the games asked to download
 * (pending until their release is stored) and the stored releases (game and release number,
 * with the time each was stored).
 */
public final class GameDataCache {

    private static final String KEY_STORED = "pref_offline_games";
    private static final String KEY_PENDING = "pref_pending_offline_games";
    private static final String KEY_STORED_AT = "pref_offline_game_stored_at_";

    private GameDataCache() {
    }

    /** The games about to be downloaded: pending until putRelease stores them. */
    public static synchronized void putGames(List<Game> games) {
        List<GameStatus> pending = read(KEY_PENDING);
        for (Game game : games) {
            remove(pending, game.getId());
            pending.add(new GameStatus(game.getId(), game.getReleaseNumber()));
        }
        write(KEY_PENDING, pending);
    }

    /** A game's release is on the device (stored at date); it is no longer pending. */
    public static synchronized void putRelease(int gameId, int releaseNumber, String date) {
        List<GameStatus> stored = read(KEY_STORED);
        remove(stored, gameId);
        stored.add(new GameStatus(gameId, releaseNumber));
        write(KEY_STORED, stored);
        List<GameStatus> pending = read(KEY_PENDING);
        if (remove(pending, gameId)) {
            write(KEY_PENDING, pending);
        }
        prefs().edit().putString(KEY_STORED_AT + gameId, date).apply();
    }

    public static synchronized List<GameStatus> getStoredGames() {
        return read(KEY_STORED);
    }

    public static synchronized List<GameStatus> getPendingGames() {
        return read(KEY_PENDING);
    }

    // The offline games list deletes a game (it is no longer stored or pending), the tiers check
    // reads the stored games' statuses, the profile asks whether a game can be played offline
    public static synchronized void remove(int gameId) {
        List<GameStatus> stored = read(KEY_STORED);
        if (remove(stored, gameId)) {
            write(KEY_STORED, stored);
        }
        List<GameStatus> pending = read(KEY_PENDING);
        if (remove(pending, gameId)) {
            write(KEY_PENDING, pending);
        }
        prefs().edit().remove(KEY_STORED_AT + gameId).apply();
    }

    public static synchronized List<GameStatus> getGameStatuses() {
        return read(KEY_STORED);
    }

    public static synchronized boolean isStored(int gameId) {
        for (GameStatus status : read(KEY_STORED)) {
            if (status.getGameId() == gameId) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void clearPendingGames() {
        prefs().edit().remove(KEY_PENDING).apply();
    }

    private static boolean remove(List<GameStatus> statuses, int gameId) {
        boolean removed = false;
        for (int i = statuses.size() - 1; i >= 0; i--) {
            if (statuses.get(i).getGameId() == gameId) {
                statuses.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private static List<GameStatus> read(String key) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            List<GameStatus> statuses = new Gson().fromJson(json, new TypeToken<List<GameStatus>>() {
            }.getType());
            return statuses != null ? statuses : new ArrayList<>();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    private static void write(String key, List<GameStatus> statuses) {
        prefs().edit().putString(key, new Gson().toJson(statuses)).apply();
    }

    private static SharedPreferences prefs() {
        return PrefsUtils.INSTANCE.getPrefs();
    }
}
