package com.drabenex.xmediator.core.domain.tracking

/**
 * The events the init answer allows per ad type; a null list lets every event of that type through.
 */
class TrackingEvents(
    @JvmField val appOpen: ArrayList<TrackingEventType>?,
    @JvmField val banner: ArrayList<TrackingEventType>?,
    @JvmField val interstitial: ArrayList<TrackingEventType>?,
    @JvmField val rewarded: ArrayList<TrackingEventType>?,
)
