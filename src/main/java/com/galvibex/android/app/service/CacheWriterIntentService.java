/*
 * Writes a list to CacheStore under a string key on an IntentService worker thread, so callers
 * never block on the write. saveCache and start pack the list and key into an Intent;
 * onHandleIntent unpacks them and calls CacheStore.save.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.galvibex.android.app.persistence.CacheStore;
import com.galvibex.android.app.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Service to write cached data
 */
public class CacheWriterIntentService extends IntentService {

    public CacheWriterIntentService() {
        super(CacheWriterIntentService.class.getSimpleName());
    }

    /**
     * A null context drops the write silently. T must be Serializable because the whole ArrayList
     * travels as a Serializable Intent extra.
     */
    public static <T extends Serializable> void saveCache(Context context, String key, ArrayList<T> cacheData) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, CacheWriterIntentService.class);
        intent.putExtra("extra_cache_data", cacheData);
        intent.putExtra("extra_cache_key", key);

        // If startService throws IllegalStateException, the write is dropped without notice.
        try {
            context.startService(intent);
        } catch (IllegalStateException ignored) {
        }
    }

    /** One item kept under key, as a list of one (what saveCache writes). */
    public static <T extends Serializable> void start(Context context, String key, T item) {
        ArrayList<T> cacheData = new ArrayList<>();
        cacheData.add(item);
        saveCache(context, key, cacheData);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Logger.debug("onHandleIntent");
        if (intent == null) {
            return;
        }

        String key = intent.getStringExtra("extra_cache_key");
        ArrayList<Serializable> cacheData = (ArrayList<Serializable>) intent.getSerializableExtra("extra_cache_data");
        // A missing data extra saves nothing; the key is passed on as read, even if null.
        if (cacheData != null) {
            CacheStore.save(key, cacheData);
        }
    }
}
