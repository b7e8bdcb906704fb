package com.drabenex.xmediator.core.domain.adquality.domain.entities

/**
 * Watches one ad. start returns the listener the network should report to (the given one when the
 * monitor adds nothing); getAdToShow gives a replacement ad, or null to show the network's own.
 */
interface AdQualityAdMonitor {
    fun start(listener: AdQualityAdMonitorListener, show: Any): Any

    fun <T> getAdToShow(): T?

    fun canShow(): Boolean
}
