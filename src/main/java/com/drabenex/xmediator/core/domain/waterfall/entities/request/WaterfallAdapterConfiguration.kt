package com.drabenex.xmediator.core.domain.waterfall.entities.request

import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.waterfall.entities.result.MediationKey

/**
 * One instance of a waterfall as the server sent it: which adapter class loads it (classname),
 * with which params, how long it may take, and its price and priority.
 */
data class WaterfallAdapterConfiguration(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val classname: String,
    @JvmField val params: Map<String, Any>,
    @JvmField val mediationKey: MediationKey,
    @JvmField val timeout: Latency,
    @JvmField val ecpm: Float,
    @JvmField val priority: Int,
    @JvmField val isServerBidding: Boolean = false,
    @JvmField val reportSubNetwork: Boolean = false,
    @JvmField val notifyParams: Map<String, Any>? = null,
)
