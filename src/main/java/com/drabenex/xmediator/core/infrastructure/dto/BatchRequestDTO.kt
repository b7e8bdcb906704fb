package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * One batch of tracking events posted to xmediator/events: the events with their details, and the
 * app, SDK and behavioural stats they share.
 */
internal data class BatchRequestDTO(
    @SerializedName("events") val events: List<EventWithDetailsDto>,
    @SerializedName("app") val app: AppInfo,
    @SerializedName("sdk") val sdk: SdkInfoDto,
    @SerializedName("tfs") val timeframeStats: List<TimeframeStatsDto>?,
    @SerializedName("test") val test: Boolean,
    @SerializedName("verbose") val verbose: Boolean,
)
