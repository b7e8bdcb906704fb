package com.drabenex.xmediator.core.domain.waterfall.entities.request

import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.waterfall.entities.result.MediationKey

/**
 * One instance of a waterfall as the server sent it: which adapter class loads it (classname),
 * with which params, how long it may take, and its price and priority.
 */
data class WaterfallAdapterConfiguration(
    val id: String,
    val name: String,
    val classname: String,
    val params: Map<String, Any>,
    val mediationKey: MediationKey,
    val timeout: Latency,
    val ecpm: Float,
    val priority: Int,
    val isServerBidding: Boolean = false,
    val reportSubNetwork: Boolean = false,
    val notifyParams: Map<String, Any>? = null,
)
