package com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain

import com.drabenex.xmediator.core.domain.fullscreen.FullscreenData
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult

/** Builds the payloads of one ad object's events (its placement and format are fixed). */
class EventPayloadFactory(
    private val placementId: String,
    private val adType: AdType,
) {
    fun build(
        result: WaterfallResult? = null,
        fullscreenData: FullscreenData? = null,
        error: Throwable? = null,
    ): EventPayload = EventPayload(
        placementId = placementId,
        adType = adType,
        waterfallId = result?.waterfallId,
        network = result?.matchedInstance?.information?.name,
        showDetails = fullscreenData,
        error = error?.let { it.message ?: it.toString() },
    )
}
