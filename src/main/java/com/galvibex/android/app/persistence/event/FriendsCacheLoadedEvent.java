package com.galvibex.android.app.persistence.event;

import java.util.List;

/** A {@link CacheLoadedEvent} under the name its older subscribers take (see there). */
public class FriendsCacheLoadedEvent<T> extends CacheLoadedEvent<T> {

    public FriendsCacheLoadedEvent(List<T> data) {
        super(data);
    }
}
