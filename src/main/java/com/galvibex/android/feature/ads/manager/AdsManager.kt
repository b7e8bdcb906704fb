package com.galvibex.android.feature.ads.manager

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.feature.ads.model.AdRewardState
import kotlinx.coroutines.flow.StateFlow

interface AdsManager {
    /**
     * True once the SDK has started.
     */
    val visibility: StateFlow<Boolean>

    /**
     * Outcome of a rewarded ad shown with no callback waiting for it.
     */
    val rewardState: StateFlow<AdRewardState>

    /**
     * Sets the user's attribution properties; a null or empty value keeps the current one.
     */
    fun initialize(
        firstCustomProperty: String?,
        secondCustomProperty: String?,
        thirdCustomProperty: String?,
        fourthCustomProperty: String?,
    )

    fun whenInitialized(callback: () -> Unit)

    fun preloadAds()

    fun isRewardedReady(): Boolean

    /**
     * The callback gets true when the reward was earned.
     */
    fun showRewardedAdWithCallback(
        earned: Boolean = false,
        adContext: AdContext,
        callback: (Boolean) -> Unit
    )

    // inter
    fun isInterstitialReady(): Boolean
    fun showInterstitial(activity: Activity)

    // Network
    fun bindNetworkActivity(activity: NetworkActivity)

    // App open
    fun showAppOpenAd(activity: FragmentActivity)
}
