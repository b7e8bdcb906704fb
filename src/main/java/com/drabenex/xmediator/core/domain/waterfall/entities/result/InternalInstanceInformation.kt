/*
 * Carries one waterfall instance's identity, adapter class name, mediation key, ecpm and priority,
 * plus notify parameters and an origin, either of which may be null.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

data class InternalInstanceInformation(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val classname: String,
    @JvmField val mediationKey: MediationKey,
    @JvmField val reportSubNetwork: Boolean,
    @JvmField val ecpm: Float,
    @JvmField val notifyParams: Map<String, Any>?,
    @JvmField val origin: InstanceWaterfallOrigin?,
    @JvmField val priority: Int,
)
