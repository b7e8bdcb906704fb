package com.galvibex.android.feature.ads.tracker

import com.galvibex.android.feature.ads.manager.AdContext

interface AdAnalyticsTracker {

    fun onRewardedShowed(adPlace: String)
    fun onRewardedClicked(adPlace: String)
    /**
     * Unlike the interstitial impression callback, this one also carries unitName.
     */
    fun onRewardedImpression(adPlace: String, value: Float, precision: Float, unitName: String)
    /**
     * Reports the whole AdContext rather than only a place.
     */
    fun onRewardedEarned(adContext: AdContext)

    fun onInterstitialShowed(adPlace: String)
    fun onInterstitialClicked(adPlace: String)
    fun onInterstitialImpression(adPlace: String, value: Float, precision: Float)
}
