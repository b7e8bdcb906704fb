/*
 * Defines the two kinds of per-event details carried in an event's details field: a waterfall
 * outcome and an ad opportunity. The class is sealed, so these two are its only subclasses, and a
 * when over the details can cover both cases. Field names on the wire come from the SerializedName
 * annotations.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * What an event adds to the common part: a waterfall's outcome (load, impression, click …) or an
 * ad opportunity (the app asked whether an ad of a type is ready).
 */
internal sealed class EventDetailsDto {

    /**
     * Here instances, winner, winnerWithAuction, discardedIds and showError may be null, while
     * stats, result and customProperties are always present as maps. JvmSuppressWildcards keeps
     * the Java view of those maps as Map<String, Object>.
     */
    data class Waterfall(
        @SerializedName("placement_id") val placementId: String,
        @SerializedName("lifecycle_id") val lifecycleId: String,
        @SerializedName("request_id") val requestId: String,
        @SerializedName("instances") val instances: List<AdResultDTO>?,
        @SerializedName("winner") val winner: Int?,
        @SerializedName("winner_with_auction") val winnerWithAuction: AdResultDTO?,
        @SerializedName("request_mode") val requestMode: String,
        @SerializedName("mode_ids") val modeIds: List<AdResultDTO>,
        @SerializedName("mediation_mode") val mediationMode: String,
        @SerializedName("discarded_bid_instances") val discardedIds: List<CachedInstanceDto>?,
        @SerializedName("waterfall_info") val adapterInfo: AdapterInfoDto,
        @SerializedName("custom_event_properties") val customProperties: Map<String, @JvmSuppressWildcards Any>,
        @SerializedName("type") val type: String,
        @SerializedName("stats") val stats: Map<String, @JvmSuppressWildcards Any>,
        @SerializedName("result") val result: Map<String, @JvmSuppressWildcards Any>,
        @SerializedName("show") val showError: ShowErrorDto?,
        @SerializedName("lcs") val impressionCounters: ImpressionCountersDTO,
        @SerializedName("has_bidding_instance") val hasBiddingInstance: Boolean,
    ) : EventDetailsDto()

    /**
     * placementIds and rules are sets, so duplicate ids or rules collapse before sending. adSpace
     * is the only nullable field here.
     */
    data class AdOpportunity(
        @SerializedName("placement_type") val placementType: String,
        @SerializedName("ad_space") val adSpace: String?,
        @SerializedName("ready") val ready: Boolean,
        @SerializedName("capped") val capped: Boolean,
        @SerializedName("placement_ids") val placementIds: Set<String>,
        @SerializedName("rules") val rules: Set<String>,
    ) : EventDetailsDto()
}
