package com.drabenex.xmediator.core.domain.segmentation.impressions

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/**
 * One impression as it is stored: where and when it was shown, its placement and type, and its
 * eCPM. The duration is filled in when the ad closes.
 */
data class Impression(
    val adSpace: String?,
    val sessionId: String,
    val timestamp: Long,
    val placementId: String,
    val adType: AdType,
    val ecpm: Float,
    val instanceId: String?,
    val adDurationInSeconds: Long? = null,
)
