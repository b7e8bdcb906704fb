package com.drabenex.xmediator.core.domain.banner.impressiontracking

import com.drabenex.xmediator.core.api.entities.ImpressionData

/** Hears of each impression an [ImpressionNotifier] counts, with its data. */
fun interface ImpressionListener {
    fun notifyImpression(impressionData: ImpressionData)
}
