/*
 * Immutable retry settings made of an initial delay in milliseconds, a limit and a base, compared
 * and hashed by all three fields.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RetryPolicy {
    public final long initialDelayMillis;
    public final int limit;
    public final int base;

    public RetryPolicy(long initialDelayMillis, int limit, int base) {
        this.initialDelayMillis = initialDelayMillis;
        this.limit = limit;
        this.base = base;
    }

    // Default policy.
    public RetryPolicy() {
        this.initialDelayMillis = 10000L;
        this.limit = 6;
        this.base = 2;
    }

    @Override
    @NotNull
    public final String toString() {
        // For the default policy this reads Retry(initialDelayMillis=10000, limit=6, base=2).
        return ToStringFormatter.format(new StringBuilder("Retry(initialDelayMillis=").append(this.initialDelayMillis).append(", limit=").append(this.limit).append(", base="), this.base, ')');
    }

    @Override
    public final int hashCode() {
        // ClampUtils.clamp(a, b, c) computes (b + a) * c, so this is (hash(delay)*31 + limit)*31.
        int n = ClampUtils.clamp(this.limit, Long.hashCode(this.initialDelayMillis) * 31, 31);
        // With the defaults: 10000*31 = 310000, plus 6 is 310006, times 31 is 9610186, and adding
        // base 2 gives 9610188.
        return n + Integer.hashCode(this.base);
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RetryPolicy)) {
            return false;
        }
        RetryPolicy retryPolicy = (RetryPolicy)object;
        if (this.initialDelayMillis != retryPolicy.initialDelayMillis) {
            return false;
        }
        if (this.limit != retryPolicy.limit) {
            return false;
        }
        return this.base == retryPolicy.base;
    }
}
