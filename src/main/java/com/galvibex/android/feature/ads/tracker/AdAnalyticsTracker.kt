package com.galvibex.android.feature.ads.tracker

import com.galvibex.android.feature.ads.manager.AdContext

/**
 * Network names are null until the first impression of the format has been seen.
 */
interface AdAnalyticsTracker {

    fun onRewardedShowed(adNetwork: String?)
    fun onRewardedClicked(adNetwork: String?)
    /**
     * Unlike the interstitial impression callback, this one also carries the ad place.
     */
    fun onRewardedImpression(adNetwork: String?, revenue: Float, ecpm: Float, adPlace: String?)
    /**
     * Reports the whole AdContext rather than only a place.
     */
    fun onRewardedEarned(adContext: AdContext?)

    fun onInterstitialShowed(adNetwork: String?)
    fun onInterstitialClicked(adNetwork: String?)
    fun onInterstitialImpression(adNetwork: String?, revenue: Float, ecpm: Float)
}
