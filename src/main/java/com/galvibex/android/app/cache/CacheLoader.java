package com.galvibex.android.app.cache;

import android.content.Context;

import com.galvibex.android.app.persistence.event.BaseCacheEvent;
import com.galvibex.android.app.service.CacheLoaderIntentService;

/**
 * Loads a cached list by its key on the cache service's thread; the result arrives as the cache
 * event of the given type on the event bus (the older game screen's sharing texts).
 */
public class CacheLoader {

    private final Context context;

    public CacheLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load(String key, BaseCacheEvent.Type type) {
        CacheLoaderIntentService.startLoad(context, key, type);
    }
}
