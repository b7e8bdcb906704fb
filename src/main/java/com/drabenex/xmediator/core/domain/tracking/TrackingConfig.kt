package com.drabenex.xmediator.core.domain.tracking

/**
 * How tracking events are batched: events of eventTypes are sent at once, others (and banner
 * events when bannerFilterEnabled) wait for a full batch of batchSize; flushDelay is in ms.
 */
data class TrackingConfig(
    val eventTypes: List<String>,
    val batchSize: Int,
    val flushDelay: Long,
    val bannerFilterEnabled: Boolean,
)
