/*
 * Pairs an id with a lossEcpm value and an optional notifyParams map.
 */
package com.drabenex.xmediator.core.domain.waterfall.instancecaching

data class DiscardedCachedInstance(
    @JvmField val id: String,
    @JvmField val lossEcpm: Float,
    @JvmField val notifyParams: Map<String, Any>?
)
