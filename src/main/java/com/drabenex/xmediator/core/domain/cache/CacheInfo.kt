/*
 * Holds one cached ad's id, partner, eCPM and priority as an immutable value.
 */
package com.drabenex.xmediator.core.domain.cache

internal data class CacheInfo(
    val id: String,
    val partner: String,
    val ecpm: Float,
    val priority: Int
)
