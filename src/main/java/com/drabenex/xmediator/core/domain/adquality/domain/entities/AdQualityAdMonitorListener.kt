package com.drabenex.xmediator.core.domain.adquality.domain.entities

/**
 * Told when the ad-quality check withholds an ad.
 */
interface AdQualityAdMonitorListener {
    fun onAdBlocked(adInfo: AdQualityAdInfo)
}
