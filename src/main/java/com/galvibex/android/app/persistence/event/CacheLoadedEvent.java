package com.galvibex.android.app.persistence.event;

import java.util.List;

/**
 * A cached list loaded by the cache service, posted on the event bus for the screen that asked for it. The older
 * screens name it under several packages (event.cache, event.model, core.event: their imports point here) and by
 * number (CacheLoadedEvent2/3, FriendsCacheLoadedEvent: subclasses adding nothing, one per kind of list).
 */
public class CacheLoadedEvent<T> extends BaseCacheEvent<T> {

    public CacheLoadedEvent(List<T> data) {
        super(data);
    }

    /** The older names of {@link #getItems()}. */
    public List<T> getData() {
        return getItems();
    }

    public List<T> getProfiles() {
        return getItems();
    }

    public List<T> getSharingTexts() {
        return getItems();
    }
}
