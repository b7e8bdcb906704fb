package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.MediationKey
import com.google.gson.annotations.SerializedName

/**
 * One instance of a waterfall answer: the network adapter to load (classname), its parameters,
 * its price and how long its load may take. An absent mediation key means the SDK's own (x3m).
 */
data class AdapterDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("classname") val classname: String,
    @SerializedName("params") val params: Map<String, Any>?,
    @SerializedName("mediation") val mediation: String?,
    @SerializedName("timeout") val timeout: Long,
    @SerializedName("ecpm") val ecpm: Float,
    @SerializedName("priority") val priority: Int,
    @SerializedName("is_server_bidding") val isServerBidding: Boolean?,
    @SerializedName("report_sub_network") val reportSubNetwork: Boolean?,
    @SerializedName("notify_params") val notifyParams: Map<String, Any>?,
    @SerializedName("type") val type: String? = null,
) {
    fun toDomain() = WaterfallAdapterConfiguration(
        id = id,
        name = name,
        classname = classname,
        params = params ?: emptyMap(),
        mediationKey = mediation?.let { MediationKey(it) } ?: MediationKey.X3M,
        timeout = Latency(timeout),
        ecpm = ecpm,
        priority = priority,
        isServerBidding = isServerBidding ?: false,
        reportSubNetwork = reportSubNetwork ?: false,
        notifyParams = notifyParams,
    )
}
