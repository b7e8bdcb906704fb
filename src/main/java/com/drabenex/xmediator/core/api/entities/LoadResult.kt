package com.drabenex.xmediator.core.api.entities

/**
 * The outcome of one waterfall, in the waterfall's order. lifecycleId ties it to the load's logs.
 */
data class LoadResult(
    val placementId: String,
    val instanceResults: List<InstanceResult>,
    val lifecycleId: String,
    val extras: Map<String, Any>,
) {
    /** The instance that filled, or null for a waterfall without fill. */
    fun successResultOrNull(): InstanceResult.Success? =
        instanceResults.filterIsInstance<InstanceResult.Success>().firstOrNull()
}
