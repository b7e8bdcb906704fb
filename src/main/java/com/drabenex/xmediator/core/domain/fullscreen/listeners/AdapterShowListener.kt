package com.drabenex.xmediator.core.domain.fullscreen.listeners

import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError

/**
 * The events of one show as the network reports them.
 */
interface AdapterShowListener {
    fun onShowed()

    fun onNetworkImpression()

    fun onNetworkImpression(info: AdapterImpressionInfo)

    fun onClicked()

    fun onDismissed()

    fun onFailedToShow(e: AdapterShowError)
}
