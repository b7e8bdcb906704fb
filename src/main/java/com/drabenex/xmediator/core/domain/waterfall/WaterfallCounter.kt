package com.drabenex.xmediator.core.domain.waterfall

import com.drabenex.xmediator.core.domain.stats.StatsSink

/**
 * Counts the waterfall runs of each placement in the stats.
 */
class WaterfallCounter(private val stats: StatsSink) {
    fun count(placementId: String) {
        stats.incrementCounter(placementId)
    }
}
