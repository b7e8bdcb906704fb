/*
 * Tracks the timing of one loaded ad and forwards each lifecycle event to NotifierService together
 * with the waterfall's load result. onLoad records the load time. onShow derives the load-to-show
 * time and marks when the show started. notifyClose derives how long the ad was shown. Calls must
 * come in that order, or the durations are sent as 0.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded

internal class AdNotifierDefault(
    private val waterfallLoaded: WaterfallLoaded,
    private val notifierService: NotifierService,
    private val timeProvider: TimeProvider,
) : AdNotifier {
    private var loadTimeMillis: Long? = null
    private var showTimeMillis: Long? = null
    private var loadToShowMillis: Long = 0
    private var showDurationMillis: Long = 0

    override fun notifyClose() {
        // With no prior onShow after onLoad, the duration stays 0; for example, a show at 1000 and
        // a close at 4000 gives 3000.
        showTimeMillis?.let { showDurationMillis = timeProvider.nowInMilliseconds() - it }
        notifierService.onClosed(waterfallLoaded.loadResult, loadToShowMillis, showDurationMillis)
    }

    override fun onShow() {
        loadTimeMillis?.let {
            loadToShowMillis = timeProvider.nowInMilliseconds() - it
            showTimeMillis = timeProvider.nowInMilliseconds()
        }
    }

    override fun notifyClick() {
        notifierService.onClick(waterfallLoaded.loadResult, loadToShowMillis)
    }

    override fun notifyEarnedReward() {
        notifierService.onEarnedReward(waterfallLoaded.loadResult, loadToShowMillis)
    }

    override fun notifyImpression() {
        notifierService.onImpression(waterfallLoaded.loadResult, loadToShowMillis)
    }

    override fun notifyImpressionError(showError: ShowError) {
        notifierService.onImpressionError(waterfallLoaded.loadResult, loadToShowMillis, showError)
    }

    override fun onLoad() {
        loadTimeMillis = timeProvider.nowInMilliseconds()
    }
}
