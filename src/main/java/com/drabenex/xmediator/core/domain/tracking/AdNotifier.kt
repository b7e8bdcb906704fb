package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.api.entities.ShowError

/**
 * Reports what happened to one loaded ad (shown, clicked, reward, closed, impression or its error)
 * with the time from load to show.
 */
internal interface AdNotifier {
    fun onLoad()
    fun onShow()
    fun notifyImpression()
    fun notifyImpressionError(showError: ShowError)
    fun notifyClick()
    fun notifyEarnedReward()
    fun notifyClose()
}
