package com.drabenex.xmediator.core.domain.banner.impressiontracking

/** Whether an impression tracker still tracks (isTracking) or has finished. */
enum class TrackingStatus {
    Created,
    Finished,
}

/** The viewability tracker's name for its tracking status. */
typealias BannerLifecycleState = TrackingStatus
