package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/**
 * What one waterfall run gave: every instance's outcome in the waterfall's order. The first
 * instance that filled is the one the ad is shown from.
 */
data class WaterfallResult(
    val placementId: String,
    val adType: AdType,
    val waterfallId: String,
    val lifecycle: AdLifecycle,
    val instances: List<Instance>,
    val customProperties: CustomProperties = CustomProperties(),
    val notifyParams: Map<String, Any>? = null,
    val extras: Map<String, Any> = emptyMap(),
    val info: WaterfallInfo = WaterfallInfo(),
    /** A banner's viewability settings; null: ViewabilityConfiguration.DEFAULT. */
    @JvmField val viewabilityConfiguration: ViewabilityConfiguration? = null,
) {
    /** The instance that filled, or null when none did. */
    fun selectedInstance(): Instance.InstanceInfo? = instances.filterIsInstance<Instance.InstanceInfo>().firstOrNull()

    val matchedInstance: Instance.InstanceInfo? get() = selectedInstance()

    val matched: Boolean get() = matchedInstance != null

    fun describe(): String =
        "(lid:${lifecycle.lifecycleId}) placementId: $placementId waterfallId: $waterfallId " +
            "instances: ${instances.map { it.information.name }}"
}
