package com.galvibex.android.feature.ads.manager

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.activity.base.NetworkActivity

interface AdsManager {
    fun initialize(appKey: String, rewardedPlacementId: String, interstitialPlacementId: String, appOpenPlacementId: String)

    fun whenInitialized(block: () -> Unit)

    fun preloadAds()

    fun isRewardedReady(): Boolean

    /**
     * preferMax comes before required parameters, so callers that skip it must name adContext;
     * callback can still be a trailing lambda.
     */
    fun showRewardedAdWithCallback(
        preferMax: Boolean = false,
        adContext: AdContext,
        callback: (AdsAdditionalData?) -> Unit
    )

    // inter
    fun isInterstitialReady(): Boolean
    fun showInterstitial(activity: Activity)

    // Network
    fun bindNetworkActivity(networkActivity: NetworkActivity?)

    // App open
    fun showAppOpenAd(activity: FragmentActivity)
}
