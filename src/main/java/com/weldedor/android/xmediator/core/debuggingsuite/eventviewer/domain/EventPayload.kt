package com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain

import com.drabenex.xmediator.core.domain.fullscreen.ShowDetails
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/**
 * The details an event carries: the ad's placement and format, the waterfall that answered it and
 * the network it matched (when there was one), how a shown ad went, and the error of a failure.
 */
data class EventPayload(
    val placementId: String,
    val adType: AdType,
    val waterfallId: String? = null,
    val network: String? = null,
    val showDetails: ShowDetails? = null,
    val error: String? = null,
)
