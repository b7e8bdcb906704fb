package com.drabenex.xmediator.core.domain.waterfall.entities.result

/**
 * Records the placement, waterfall and lifecycle an instance came from.
 */
data class InstanceWaterfallOrigin(
    val placementId: String,
    val waterfallId: String,
    val lifecycleId: String,
    val type: ResultStatus,
)
