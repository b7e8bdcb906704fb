package com.drabenex.xmediator.core.api.listeners

import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.ShowError

/**
 * Callbacks of one ad's show, from the moment it is on screen until it is closed.
 */
interface ShowListener {
    fun onShowed()
    fun onFailedToShow(showError: ShowError)
    fun onImpression(impressionData: ImpressionData)
    fun onClicked()
    fun onDismissed()
}
