/*
 * Wraps an Ogury rewarded ad behind the mediation RewardedAdapter. onLoad builds a new ad for the
 * configured ad unit, attaches the single shared RewardedListener and starts loading. After that,
 * isReady reports whether that ad has loaded, and onShowed shows it. The listener reports back
 * through this adapter's listeners and its rewardGiven flag, and onDestroy detaches the listener
 * and drops the ad.
 */
package com.drabenex.xmediator.mediation.ogury

import android.app.Activity
import android.content.Context

import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.ogury.utils.ogury
import com.ogury.ad.OguryRewardedAd

internal class OguryRewardedAdapter(
    private val loadParams: OguryLoadParams,
    private val applicationContext: Context
) : RewardedAdapter() {

    private var rewarded: OguryRewardedAd? = null
    /**
     * RewardedListener sets this after the first reward, so onEarnReward fires at most once.
     * Nothing here resets it.
     */
    internal var rewardGiven: Boolean = false

    private val rewardedListener = RewardedListener(this)

    private fun adunitId(): String {
        val adunitId = loadParams.adunitId
        // With test enabled the unit id gets a suffix, so "abc" becomes "abc_test".
        return if (loadParams.test) "${adunitId}_test" else adunitId
    }

    /**
     * This is false before onLoad and after onDestroy, because no ad object exists then.
     */
    override fun isReady(): Boolean = rewarded?.isLoaded() ?: false

    override fun onDestroy() {
        rewarded?.setListener(null)
        rewarded = null
    }

    override fun onLoad() {
        val adunitId = adunitId()
        XMediatorLogger.debug(Category.ogury) { "Rewarded - Loading adunit $adunitId" }
        rewarded = OguryRewardedAd(applicationContext, adunitId).apply {
            setListener(rewardedListener)
        }
        rewarded?.load()
    }

    override fun onShowed(activity: Activity) {
        rewarded?.show()
    }
}
