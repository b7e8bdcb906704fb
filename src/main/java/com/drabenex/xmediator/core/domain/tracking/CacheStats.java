/*
 * Holds the ad count of one cache as a value: equality and hash depend only on adCount, and
 * toString hands the "CacheStats(adCount=" prefix, the count and a closing parenthesis to
 * ToStringFormatter.format.
 */
package com.drabenex.xmediator.core.domain.tracking;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.ToStringFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheStats {
    public CacheStats(int adCount) {
        this.adCount = adCount;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheStats)) return false;
        CacheStats otherStats = (CacheStats)other;
        return adCount == otherStats.adCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(adCount);
    }

    @NotNull
    @Override
    public final String toString() {
        int count = adCount;
        return ToStringFormatter.format(new StringBuilder("CacheStats(adCount="), count, ')');
    }

    /**
     * Always positive when built by CacheStatsProvider, which skips empty caches.
     */
    public final int adCount;
}
