package com.galvibex.android.app.persistence.event;

import java.util.List;

/** A {@link CacheLoadedEvent} under the name the global rankings take (see there). */
public class CachedRankingsEvent<T> extends CacheLoadedEvent<T> {

    public CachedRankingsEvent(List<T> data) {
        super(data);
    }
}
