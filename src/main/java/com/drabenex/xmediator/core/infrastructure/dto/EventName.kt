package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.tracking.TrackingEventType

/**
 * The event's name as the events server knows it (and as the notifier logs it).
 */
internal fun TrackingEventType.eventName(): String = value
