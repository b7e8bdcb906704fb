package com.galvibex.android.app.persistence.event;

import java.util.List;

/** A {@link CacheLoadedEvent} under the name its older subscribers take (see there). */
public class CacheLoadedEvent3<T> extends CacheLoadedEvent<T> {

    public CacheLoadedEvent3(List<T> data) {
        super(data);
    }
}
