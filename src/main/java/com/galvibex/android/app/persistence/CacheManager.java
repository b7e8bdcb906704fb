package com.galvibex.android.app.persistence;

import com.galvibex.android.app.util.PreferenceStore;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older screens' cache writes on top of {@link CacheStore}: {@link #save} keeps a list until {@link #flush}
 * writes every kept list to its file; the battle games' list is kept for a day from when it was fetched
 * ({@link #markBattleGamesCached}), {@link #checkBattleGamesCache} drops it after that so the screen fetches it anew.
 */
public final class CacheManager {

    static final String KEY_BATTLE_GAMES = "key_battle_games";
    static final String PREF_BATTLE_GAMES_CACHED_AT = "pref_battle_games_cached_at";
    static final long BATTLE_GAMES_MAX_AGE_MS = 24L * 60 * 60 * 1000;

    private static final Map<String, List<? extends Serializable>> pending = new LinkedHashMap<>();

    private CacheManager() {}

    public static synchronized void save(String key, List<? extends Serializable> items) {
        pending.put(key, items);
    }

    /**
     * Drops the lists kept for writing (the older activity list calls it before loading
     * its cache), leaving only the first keep of them (0: none).
     */
    public static synchronized void reset(int keep) {
        int i = 0;
        for (java.util.Iterator<String> it = pending.keySet().iterator(); it.hasNext(); i++) {
            it.next();
            if (i >= keep) {
                it.remove();
            }
        }
    }

    public static synchronized void flush() {
        for (Map.Entry<String, List<? extends Serializable>> entry : pending.entrySet()) {
            CacheStore.save(entry.getKey(), entry.getValue());
        }
        pending.clear();
    }

    public static void markBattleGamesCached() {
        PreferenceStore.getInstance().edit().putLong(PREF_BATTLE_GAMES_CACHED_AT, System.currentTimeMillis()).apply();
    }

    /** Deletes the cached battle games when they were fetched more than a day ago (or never marked). */
    public static void checkBattleGamesCache() {
        long cachedAt = PreferenceStore.getInstance().getLong(PREF_BATTLE_GAMES_CACHED_AT, 0);
        if (System.currentTimeMillis() - cachedAt > BATTLE_GAMES_MAX_AGE_MS) {
            File file = CacheStore.file(KEY_BATTLE_GAMES);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
