package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.domain.fullscreen.FullscreenData
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEvent
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult

/**
 * Builds the batch event for a fullscreen [result], using the given session id.
 */
internal suspend fun EventTracker.sendFullscreenEvent(
    result: WaterfallResult,
    fullscreenData: FullscreenData?,
    sessionIdAtShow: String?,
): BatchEvent {
    // This skips the tracking filter and runs in the caller's coroutine. It passes sessionIdAtShow
    // to send as forceSessionId.
    return batchSender.send(
        result = result,
        fullscreenData = fullscreenData,
        forceSessionId = sessionIdAtShow,
    )
}
