package com.drabenex.xmediator.core.domain.tracking

/**
 * The tracking settings of a session: which events each ad type sends (config, null for all) and
 * how they are batched.
 */
class NotificationBatch(
    @JvmField val config: TrackingEvents?,
    @JvmField val trackingConfig: TrackingConfig,
)
