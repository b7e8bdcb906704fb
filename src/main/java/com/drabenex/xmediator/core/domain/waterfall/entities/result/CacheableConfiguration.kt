/*
 * Pairs a cached instance with its ranking value, so cached entries sort by that value first and
 * then by request id.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance

data class CacheableConfiguration(
    @JvmField val resolutionInfo: WaterfallInstance,
    @JvmField val instanceValue: InstanceValue,
) : Comparable<Any> {
    override fun compareTo(other: Any): Int {
        // Any other type throws ClassCastException; equal values fall back to request id order.
        other as CacheableConfiguration
        val compareTo = instanceValue.compareTo(other.instanceValue)
        return if (compareTo != 0) compareTo else {
            resolutionInfo.request.id.compareTo(other.resolutionInfo.request.id)
        }
    }
}
