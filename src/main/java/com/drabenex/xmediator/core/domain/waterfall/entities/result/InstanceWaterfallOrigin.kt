/*
 * Records which placement, waterfall, lifecycle and result status an instance came from.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

data class InstanceWaterfallOrigin(
    @JvmField val placementId: String,
    @JvmField val waterfallId: String,
    @JvmField val lifecycleId: String,
    @JvmField val type: ResultStatus,
)
