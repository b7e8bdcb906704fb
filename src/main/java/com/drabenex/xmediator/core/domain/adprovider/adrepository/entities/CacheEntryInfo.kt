package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities

/**
 * One cached entry as the cache report lists it: the instance, its network and its price and
 * priority. Ad-cache records and instance-cache results are both reported in this shape.
 */
data class CacheEntryInfo(
    val id: String,
    val name: String,
    val ecpm: Float,
    val priority: Int,
)
