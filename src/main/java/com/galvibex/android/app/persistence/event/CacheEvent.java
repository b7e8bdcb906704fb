package com.galvibex.android.app.persistence.event;

/** The older feed's name for {@link CacheType} (its {@code CacheKey} constants are inherited). */
public class CacheEvent extends CacheType {

    private CacheEvent() {}
}
