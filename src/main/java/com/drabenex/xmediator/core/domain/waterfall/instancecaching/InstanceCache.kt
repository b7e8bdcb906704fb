package com.drabenex.xmediator.core.domain.waterfall.instancecaching

/**
 * Keeps the cached instances that were discarded (lost to a better one) until they are reported.
 */
interface InstanceCache {
    fun add(discardedInstances: ArrayList<DiscardedCachedInstance>)

    /** The discarded instances kept so far, removed from the cache; null while caching is off. */
    fun drainAll(): ArrayList<DiscardedCachedInstance>?
}
