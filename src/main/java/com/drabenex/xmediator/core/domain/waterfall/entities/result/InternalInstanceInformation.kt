package com.drabenex.xmediator.core.domain.waterfall.entities.result

/**
 * Describes one instance; notifyParams and origin are nullable and may be absent.
 */
data class InternalInstanceInformation(
    val id: String,
    val name: String,
    val classname: String,
    val mediationKey: MediationKey,
    val reportSubNetwork: Boolean,
    val ecpm: Float,
    val notifyParams: Map<String, Any>?,
    val origin: InstanceWaterfallOrigin?,
    val priority: Int,
)
