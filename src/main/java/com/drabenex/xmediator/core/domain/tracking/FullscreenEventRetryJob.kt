package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.domain.fullscreen.FullscreenData
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEvent
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult

/**
 * Builds the batch event for a fullscreen [result], using the given session id.
 */
internal suspend fun EventTracker.retryFullscreenEvent(
    result: WaterfallResult,
    fullscreenData: FullscreenData?,
    sessionIdAtShow: String?,
): BatchEvent {
    // This builds the event directly in the caller's coroutine with no filter check.
    // sessionIdAtShow goes to send as forceSessionId.
    return batchSender.send(
        result = result,
        fullscreenData = fullscreenData,
        forceSessionId = sessionIdAtShow,
    )
}
