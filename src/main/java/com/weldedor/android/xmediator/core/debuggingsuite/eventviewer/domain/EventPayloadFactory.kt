/*
 * Builds the payloads for one ad object, whose placement and format are fixed. Each build call
 * fills the remaining fields from whichever of the load result, show details and error it is
 * given.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain

import com.drabenex.xmediator.core.domain.fullscreen.ShowDetails
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult

/** Builds the payloads of one ad object's events (its placement and format are fixed). */
class EventPayloadFactory(
    private val placementId: String,
    private val adType: AdType,
) {
    /**
     * network is set only when the result succeeded, while a failed result still gives its
     * waterfallId; an error with a null message falls back to toString.
     */
    fun build(
        result: InternalLoadResult? = null,
        showDetails: ShowDetails? = null,
        error: Throwable? = null,
    ): EventPayload = EventPayload(
        placementId = placementId,
        adType = adType,
        waterfallId = result?.waterfallId,
        network = result?.successResultOrNull()?.information?.name,
        showDetails = showDetails,
        error = error?.let { it.message ?: it.toString() },
    )
}
