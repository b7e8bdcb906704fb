package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.api.entities.CustomProperties

/**
 * A waterfall's outcome as the SDK's ad events report it: the lifecycle and waterfall ids, every
 * instance's result in the waterfall's order, the request's custom properties, the stats sent with
 * the request, the notify params, and the instances loaded beyond the waterfall (extraInstances),
 * with how each list was run (the same names the waterfall result request sends).
 */
data class InternalLoadResult(
    val placementId: String,
    val lifecycleId: String,
    val waterfallId: String,
    val instances: List<Instance>,
    val customProperties: CustomProperties,
    val stats: Map<String, Any>,
    val notifyParams: Map<String, Any>?,
    val extraInstances: List<Instance> = emptyList(),
    val extraInstanceType: LoadMode = LoadMode.FAST,
    val waterfallType: LoadMode = LoadMode.BASIC,
) {
    /** The instance that filled, or null when none did. */
    fun successResultOrNull(): Instance.InstanceInfo? = instances.filterIsInstance<Instance.InstanceInfo>().firstOrNull()

    val isSuccessful: Boolean get() = successResultOrNull() != null

    /** Where the instance that filled stands in the waterfall (0 is the first), null when none did. */
    val winnerInstancePosition: Int? get() = instances.indexOfFirst { it is Instance.InstanceInfo }.takeIf { it >= 0 }

    companion object {
        fun from(result: WaterfallResult, stats: Map<String, Any> = emptyMap()) = InternalLoadResult(
            placementId = result.placementId,
            lifecycleId = result.lifecycle.lifecycleId,
            waterfallId = result.waterfallId,
            instances = result.instances,
            customProperties = result.customProperties,
            stats = stats,
            notifyParams = result.notifyParams,
        )
    }
}

/** How a list of instances was run, under the names the events server takes. */
enum class LoadMode(val value: String) {
    BASIC("basic"),
    FAST("fast"),
}
