package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDto

/**
 * The last waterfall answered for each placement, kept to be served while the waterfall API is
 * unavailable.
 */
interface WaterfallCache {
    suspend fun saveWaterfall(placementId: String, waterfall: WaterfallResponseDto)

    /** The kept waterfall of the placement, or null when none is kept. */
    suspend fun loadWaterfall(placementId: String): WaterfallResponseDto?

    suspend fun clearCache()
}
