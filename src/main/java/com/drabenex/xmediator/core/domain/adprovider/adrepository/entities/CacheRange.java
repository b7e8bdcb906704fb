/*
 * Immutable value that pairs a min and a max, with value equality and a readable form such as
 * Cache(min=1, max=3).
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheRange {
    public final int min;
    public final int max;

    public CacheRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    @NotNull
    public final String toString() {
        // The builder already holds the prefix and min, and the formatter appends max and the
        // closing parenthesis.
        return ToStringFormatter.format(new StringBuilder("Cache(min=").append(this.min).append(", max="), this.max, ')');
    }

    @Override
    public final int hashCode() {
        // For example, min 1 and max 3 hash to 1*31+3 = 34, which is consistent with equals
        // comparing both fields.
        return Integer.hashCode(this.min) * 31 + Integer.hashCode(this.max);
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CacheRange)) {
            return false;
        }
        CacheRange cacheRange = (CacheRange)object;
        if (this.min != cacheRange.min) {
            return false;
        }
        return this.max == cacheRange.max;
    }
}
