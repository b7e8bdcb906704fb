/*
 * Creates a new AdNotifierDefault for each loaded waterfall, so every ad keeps its own timestamps
 * while sharing one NotifierService and TimeProvider.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded

internal class AdNotifierProvider(
    private val notifierService: NotifierService,
    private val timeProvider: TimeProvider,
) {
    fun get(waterfallLoaded: WaterfallLoaded): AdNotifier = AdNotifierDefault(waterfallLoaded, notifierService, timeProvider)
}
