/*
 * Holds viewability settings as immutable values, with a companion default.
 */
package com.drabenex.xmediator.core.domain.banner

data class ViewabilityConfiguration(
    val time: Long,
    val interval: Long,
    val minVisibleArea: ViewabilityThreshold,
    val useNetworkCallback: Boolean,
    val viewErrorThreshold: Long,
    val closeErrorThreshold: Long
) {
    companion object {
        /**
         * In this baseline set, the minimum visible area is ViewabilityThreshold.Points(1L) and
         * useNetworkCallback is off.
         */
        val DEFAULT = ViewabilityConfiguration(
            time = 1000L,
            interval = 100L,
            minVisibleArea = ViewabilityThreshold.Points(1L),
            useNetworkCallback = false,
            viewErrorThreshold = 1000L,
            closeErrorThreshold = 2000L
        )
    }
}
