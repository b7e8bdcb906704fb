package com.drabenex.xmediator.core.infrastructure.datastore

import com.drabenex.xmediator.core.utils.logging.Category

private val waterfallCacheTag = Category("WATERFALL-CACHE")
/**
 * Logging category for data store waterfall cache operations.
 */
val Category.Companion.WaterfallCache: Category
    get() = waterfallCacheTag

/**
 * Adds a flag indicating that the waterfall was cached.
 *
 * @return A new map with the cached waterfall flag
 */
internal fun Map<String, Any>?.withCachedWaterfallFlag(): Map<String, Any> {
    val cachedFlag = "cached_waterfall" to true
    // Returns a new map and leaves the receiver unchanged. A null receiver gives a map holding
    // only the flag, and an existing "cached_waterfall" entry is overwritten with true.
    return this?.plus(cachedFlag) ?: mapOf(cachedFlag)
}
