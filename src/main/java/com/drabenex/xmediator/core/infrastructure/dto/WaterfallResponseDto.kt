/*
 * Holds the server's answer to a waterfall request, which Gson reads from JSON using the
 * SerializedName keys. Each nullable property is null when its key is absent or null in the JSON.
 * withInstances builds a derived response from an existing one.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

data class WaterfallResponseDto(
    @SerializedName("waterfall_id") val waterfallId: String,
    @SerializedName("auto_refresh") val autoRefresh: Long?,
    @SerializedName("auto_load_delay") val autoLoadDelay: Long?,
    @SerializedName("confidence") val confidence: ConfidenceDTO?,
    @SerializedName("instances") val instances: List<AdapterDto>,
    @SerializedName("notify_params") val notifyParams: Map<String, Any>?,
    @SerializedName("next_phase") val nextPhase: AdResultDTO?,
    @SerializedName("sbic") val serverBidsInstanceCaching: Boolean?,
    @SerializedName("cache_reason") val cacheReason: String?,
    @SerializedName("extra_time") val resolutionExtraTime: Long?,
) {
    override fun toString(): String {
        return "WaterfallResponseDTO(waterfallId=$waterfallId, autoRefresh=$autoRefresh, autoloadDelay=$autoLoadDelay, confidence=$confidence, instances=$instances, notifyParams=$notifyParams, nextPhase=$nextPhase, serverBidsInstanceCaching=$serverBidsInstanceCaching, cacheReason=$cacheReason, resolutionExtraTime=$resolutionExtraTime)"
    }

    /**
     * withInstances passes the source's field values on as the same references, so notifyParams
     * and confidence are shared with the source rather than copied. Because nextPhase is cleared,
     * the derived response never carries a next phase, whatever the source held.
     */
    companion object {
        // Copy of the response with the given instances, without a next phase and with cache reason "cr".
        fun withInstances(sourceResponse: WaterfallResponseDto, instances: List<AdapterDto>) =
            WaterfallResponseDto(
                waterfallId = sourceResponse.waterfallId,
                autoRefresh = sourceResponse.autoRefresh,
                autoLoadDelay = sourceResponse.autoLoadDelay,
                confidence = sourceResponse.confidence,
                instances = instances,
                notifyParams = sourceResponse.notifyParams,
                nextPhase = null,
                serverBidsInstanceCaching = sourceResponse.serverBidsInstanceCaching,
                cacheReason = "cr",
                resolutionExtraTime = sourceResponse.resolutionExtraTime
            )
    }
}
