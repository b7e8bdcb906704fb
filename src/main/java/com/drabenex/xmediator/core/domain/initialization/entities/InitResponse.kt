package com.drabenex.xmediator.core.domain.initialization.entities

import com.drabenex.xmediator.core.domain.adquality.AdQualityConfiguration
import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration
import com.drabenex.xmediator.core.domain.buffer.entities.BufferConfiguration
import com.drabenex.xmediator.core.domain.consent.EconomicArea
import com.drabenex.xmediator.core.domain.core.BackoffStrategy

/**
 * retryLoadConfiguration accepts only the EnabledBackoff variant, so a non-null value is always enabled.
 */
internal data class InitResponse(
    val sessionId: String,
    val partners: List<Partner>,
    val initTimeout: Long,
    val auctionTimeout: Long,
    val stats: Stats,
    val retryLoadConfiguration: BackoffStrategy.EnabledBackoff?,
    val economicArea: EconomicArea?,
    val bufferConfiguration: BufferConfiguration?,
    val remoteConfig: Map<String, Any>,
    val enableLocalLogs: Boolean,
    val isTestDevice: Boolean,
    val pacingSleepDuration: Long,
    /** Banner viewability settings by key ("<mediation>.<placement>", "default.<placement>", ..., "default"). */
    val viewability: Map<String, ViewabilityConfiguration> = emptyMap(),
    /** The ad-quality section of the answer, null when it has none. */
    val adQualityConfiguration: AdQualityConfiguration? = null,
)
