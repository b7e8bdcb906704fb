package com.drabenex.xmediator.mediation.prebid_mobile.domain

/** What the Prebid render activity reports of the interstitial it shows. */
interface PrebidMobileAdEvent {
    fun onInterstitialReadyForDisplay()

    fun onInterstitialDisplayed()

    fun onInterstitialClicked()

    fun onInterstitialFailedToShow(reason: String)

    fun onInterstitialClosed()
}
