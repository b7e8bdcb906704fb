package com.drabenex.xmediator.core.domain.waterfall.entities

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall
import kotlin.time.Duration

/**
 * What one waterfall run works on: the response, its instances in the order to try them, and the
 * extra time late loads may still use after the run ended.
 */
data class WaterfallResolveData(
    val waterfall: Waterfall,
    val instances: List<WaterfallAdapterConfiguration>,
    val placementId: String,
    val adType: AdType,
    val customProperties: CustomProperties,
    val resolutionExtraTime: Duration?,
)
