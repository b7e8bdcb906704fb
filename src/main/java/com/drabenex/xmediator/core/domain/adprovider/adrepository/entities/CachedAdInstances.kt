package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities

/**
 * One cache's part of the cache report: how many entries the cache held, and the entries that
 * passed the report's configuration (names, sources, limits).
 */
data class CachedAdInstances(
    val total: Int,
    val instances: List<CacheEntryInfo>,
)
