package com.galvibex.android.app.persistence.event;

import java.util.List;

/**
 * The cached own profile (a list of one), loaded by the cache service for the screen that asked for it.
 */
public class ProfileCacheLoadedEvent<T> extends BaseCacheEvent<T> {

    public ProfileCacheLoadedEvent(List<T> data) {
        super(data);
    }
}
