/*
 * Declares the segmentation session contract: start() begins tracking, the suspend methods record
 * impressions, ad close durations and configuration, and SessionStore adds persistence calls.
 */
package com.drabenex.xmediator.core.domain.segmentation.session

import com.drabenex.xmediator.core.domain.segmentation.stats.SegmentationSessionConfig
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

internal interface SegmentationSession : SessionStore {
    fun start()
    suspend fun trackImpression(adType: AdType, valueUsd: Float)
    suspend fun trackClose(adType: AdType, totalDuration: Long)
    suspend fun saveConfiguration(config: SegmentationSessionConfig)
}
