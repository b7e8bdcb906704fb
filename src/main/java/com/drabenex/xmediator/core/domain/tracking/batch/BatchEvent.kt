package com.drabenex.xmediator.core.domain.tracking.batch

import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.consent.Consent
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.tracking.Device
import com.drabenex.xmediator.core.domain.tracking.GlobalStatsReport
import com.drabenex.xmediator.core.domain.tracking.SessionScope
import com.drabenex.xmediator.core.domain.tracking.TrackingEventType

data class BatchEvent(
    val id: String,
    val event: TrackingEventType,
    val timestamp: Long,
    val sessionId: String,
    val userProperties: UserProperties,
    val consent: Consent,
    val sessionScope: SessionScope?,
    val globalStatsReport: GlobalStatsReport,
    val device: Device,
    val appDetails: AppDetails,
    val payload: BatchEvent2
) : Comparable<BatchEvent> {
    /**
     * Ordering uses id, then event type, then timestamp, so events that share an id (the request
     * id) but differ in type or time stay apart in a sorted set; data-class equality compares
     * every field.
     */
    override fun compareTo(other: BatchEvent): Int = compareValuesBy(this, other, { it.id }, { it.event }, { it.timestamp })
}
