/*
 * Immutable expiry settings made of a duration, a sliding flag and an optional entry limit. Unlike
 * the other entities in this package it has no equals or hashCode, so instances compare by
 * identity.
 */
package com.drabenex.xmediator.core.domain.initialization.entities;

import org.jetbrains.annotations.Nullable;

public final class CacheExpiry {
    /**
     * How long impression records are kept, in milliseconds.
     */
    public final long duration;
    public final boolean sliding;
    @Nullable
    public final Integer maxEntries;

    public CacheExpiry(long duration, boolean sliding, Integer maxEntries) {
        this.duration = duration;
        this.sliding = sliding;
        this.maxEntries = maxEntries;
    }
}
