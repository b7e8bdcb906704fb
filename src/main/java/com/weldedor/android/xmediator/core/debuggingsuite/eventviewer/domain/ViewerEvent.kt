package com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain

/**
 * One step in the life of an ad object as the debugging suite's event viewer lists it: what
 * happened ([type]), to which ad ([lifecycleId]) of which SDK session, when, and its details.
 */
data class ViewerEvent(
    val sessionId: String?,
    val lifecycleId: String?,
    val type: Type,
    val payload: EventPayload,
    val timestamp: Long,
) {
    enum class Type {
        Created,
        Loading,
        AdReceivedFromBuffer,
        MatchedRequest,
        UnmatchedRequest,
        FailedRequest,
        Impression,
        ImpressionError,
        Clicked,
        EarnedReward,
        Closed,
        Destroyed,
    }
}
