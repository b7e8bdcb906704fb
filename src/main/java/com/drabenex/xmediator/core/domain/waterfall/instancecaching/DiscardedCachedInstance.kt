package com.drabenex.xmediator.core.domain.waterfall.instancecaching

/**
 * notifyParams may be null, so readers must handle a missing map.
 */
data class DiscardedCachedInstance(
    val id: String,
    val lossEcpm: Float,
    val notifyParams: Map<String, Any>?
)
