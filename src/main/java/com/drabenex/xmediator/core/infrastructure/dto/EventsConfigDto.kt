package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.tracking.TrackingConfig
import com.google.gson.annotations.SerializedName

/** The init answer's events_config: which events are sent at once and how batches flush. */
internal data class EventsConfigDto(
    @SerializedName("event_types")
    private val eventTypes: List<String>?,
    @SerializedName("batch_size")
    private val batchSize: Int,
    @SerializedName("flush_delay")
    private val flushDelay: Long,
    @SerializedName("banner_filter")
    private val bannerFilterEnabled: Boolean,
) {
    fun toDomain() = TrackingConfig(eventTypes ?: emptyList(), batchSize, flushDelay, bannerFilterEnabled)
}
