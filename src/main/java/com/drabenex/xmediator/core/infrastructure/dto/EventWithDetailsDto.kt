package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

/** One event of a batch: what every event sends, and what its kind adds. */
internal data class EventWithDetailsDto(
    @SerializedName("event") val event: EventDto,
    @SerializedName("details") val details: EventDetailsDto,
)
