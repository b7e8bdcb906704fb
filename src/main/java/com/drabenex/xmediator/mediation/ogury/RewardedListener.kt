/*
 * Translates Ogury rewarded-ad callbacks into the adapter's load, show and reward listeners, and
 * logs each one. Errors are split by type, so load failures reach the load listener and show
 * failures reach the show listener, each with the SDK error code. Each call goes through the
 * adapter's nullable listeners, so a callback that arrives while the matching listener is unset is
 * only logged.
 */
package com.drabenex.xmediator.mediation.ogury

import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.ogury.utils.ogury
import com.ogury.ad.OguryAdError
import com.ogury.ad.OguryReward
import com.ogury.ad.OguryRewardedAd
import com.ogury.ad.OguryRewardedAdListener

internal class RewardedListener(private val adapter: OguryRewardedAdapter) :
    OguryRewardedAdListener {

    override fun onAdClicked(rewardedAd: OguryRewardedAd) {
        XMediatorLogger.debug(Category.ogury) { "Rewarded - onAdClicked" }
        adapter.showListener?.onClicked()
    }

    override fun onAdClosed(rewardedAd: OguryRewardedAd) {
        XMediatorLogger.debug(Category.ogury) { "Rewarded - onAdClosed" }
        adapter.showListener?.onDismissed()
    }

    /**
     * The error type picks the listener: a load error fails the pending load and a show error
     * fails the show. The SDK code is passed on unchanged in both cases.
     */
    override fun onAdError(rewardedAd: OguryRewardedAd, error: OguryAdError) {
        when (error.type) {
            OguryAdError.Type.LOAD_ERROR -> {
                XMediatorLogger.info(Category.ogury) { "Rewarded - load onAdError: ${error.code} - ${error.message}" }
                adapter.loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(error.code))
            }
            OguryAdError.Type.SHOW_ERROR -> {
                XMediatorLogger.warning(Category.ogury) { "Rewarded - show onAdError: ${error.code} - ${error.message}" }
                adapter.showListener?.onFailedToShow(AdapterShowError.ShowFailed(error.code))
            }
        }
    }

    /**
     * A single SDK impression is reported twice, first as the show and then as the network
     * impression.
     */
    override fun onAdImpression(rewardedAd: OguryRewardedAd) {
        XMediatorLogger.info(Category.ogury) { "Rewarded - onAdImpression" }
        adapter.showListener?.onShowed()
        adapter.showListener?.onNetworkImpression()
    }

    override fun onAdLoaded(rewardedAd: OguryRewardedAd) {
        XMediatorLogger.info(Category.ogury) { "Rewarded - onAdLoaded" }
        adapter.loadListener?.onLoaded()
    }

    override fun onAdRewarded(ad: OguryRewardedAd, reward: OguryReward) {
        XMediatorLogger.info(Category.ogury) { "Rewarded - onAdRewarded" }

        // This guards against repeated onAdRewarded calls. The first call notifies the reward
        // listener and sets the flag, and later calls on the same adapter are only logged.
        if (!adapter.rewardGiven) {
            adapter.rewardListener?.onEarnReward()
            adapter.rewardGiven = true
        }
    }

}
