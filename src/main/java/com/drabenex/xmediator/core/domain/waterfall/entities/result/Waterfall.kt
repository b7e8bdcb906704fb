package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.domain.banner.AutoRefreshSetting
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import kotlin.time.Duration

/**
 * A waterfall as the server answered it: the instances to try in order, with the confidence
 * threshold and timeout, the banner refresh, and the next phase when one follows.
 */
data class Waterfall(
    val id: String,
    val lifecycle: AdLifecycle,
    val instances: List<WaterfallAdapterConfiguration>,
    val threshold: Int,
    val timeout: Long,
    val autoRefresh: AutoRefreshSetting,
    val nextPhase: WaterfallResultState?,
    val notifyParams: Map<String, Any>?,
    val cacheEnabled: Boolean,
    val info: WaterfallInfo,
    val resolutionExtraTime: Duration?,
)
