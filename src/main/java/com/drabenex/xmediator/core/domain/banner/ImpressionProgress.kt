package com.drabenex.xmediator.core.domain.banner

/**
 * The time a banner has kept one viewability state (elapsedTime, grown by interval on each check)
 * against the time that state needs (requiredTime) before the trackers report a result.
 */
class ImpressionProgress(
    val requiredTime: Long,
    val interval: Long,
) {
    var elapsedTime: Long = 0L
}
