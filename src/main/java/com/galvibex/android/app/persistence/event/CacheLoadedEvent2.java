package com.galvibex.android.app.persistence.event;

import java.util.List;

/** A {@link CacheLoadedEvent} under the name its older subscribers take (see there). */
public class CacheLoadedEvent2<T> extends CacheLoadedEvent<T> {

    public CacheLoadedEvent2(List<T> data) {
        super(data);
    }
}
