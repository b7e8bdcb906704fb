package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.domain.fullscreen.FullscreenData
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEvent
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult

/**
 * Builds the batch event for a fullscreen [result], using the given session id.
 */
internal suspend fun EventTracker.flushFullscreenEvent(
    result: WaterfallResult,
    fullscreenData: FullscreenData?,
    sessionIdAtShow: String?,
): BatchEvent {
    // There is no tracking filter or launch here. The event is built inline, and sessionIdAtShow
    // is handed to send as forceSessionId.
    return batchSender.send(
        result = result,
        fullscreenData = fullscreenData,
        forceSessionId = sessionIdAtShow,
    )
}
