/*
 * Holds one integer limit, fixed at construction.
 */
package com.drabenex.xmediator.core.domain.cache;

public final class CacheConfig {

    public final int limit;

    public CacheConfig(int limit) {
        this.limit = limit;
    }

}
