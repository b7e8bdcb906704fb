package com.drabenex.xmediator.core.domain.tracking

/**
 * The session's cache stats a waterfall request and the events carry: the number of cached ads by
 * ad request type, in CacheStatsProvider's fixed order.
 */
data class SessionScope(
    val cacheStats: CacheStatsByType,
)

/**
 * Cached ad counts keyed by the ad request type's name; only counts above zero are present.
 */
data class CacheStatsByType(
    val counts: Map<String, CacheStats>,
)
