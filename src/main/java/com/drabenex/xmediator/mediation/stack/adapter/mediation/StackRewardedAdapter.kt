/*
 * Wraps a BidMachine rewarded ad behind the mediation RewardedAdapter contract. onLoad builds a
 * RewardedAd from the stored request and attaches one shared listener. That listener turns each
 * SDK callback into calls on the load, show and reward listeners inherited from the base class.
 * isReady and onShowed act on the ad from the latest onLoad, and onDestroy releases both the
 * request and that ad.
 */
package com.drabenex.xmediator.mediation.stack.adapter.mediation

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.stack.utils.stack
import io.bidmachine.rewarded.RewardedAd
import io.bidmachine.rewarded.RewardedListener
import io.bidmachine.rewarded.RewardedRequest
import io.bidmachine.utils.BMError

class StackRewardedAdapter(
    internal val rewardedRequest: RewardedRequest,
    private val applicationContext: Context,
) : RewardedAdapter() {

    /**
     * Null until onLoad runs, and replaced on every later load.
     */
    private var rewardedAd: RewardedAd? = null

    /**
     * Reports false while no ad has been created; otherwise it defers to the SDK's own show check.
     */
    override fun isReady(): Boolean =
        rewardedAd?.canShow() ?: false

    override fun onDestroy() {
        rewardedRequest.destroy()
        rewardedAd?.destroy()
    }

    override fun onLoad() {
        // The listener is attached before load so that load callbacks reach it; the listener
        // property is initialized at construction, so it is already set when this runs.
        rewardedAd = RewardedAd(applicationContext).apply {
            setListener(listener)
            load(rewardedRequest)
        }
    }

    override fun onShowed(activity: Activity) {
        rewardedAd?.show()
    }

    private val listener: RewardedListener = object : RewardedListener {

        override fun onAdLoaded(ad: RewardedAd) {
            XMediatorLogger.debug(Category.stack) { "onLoaded" }
            // creativeId is null when the loaded ad carries no auction result.
            loadListener?.onLoaded(ad.auctionResult?.creativeId)
        }

        override fun onAdLoadFailed(ad: RewardedAd, error: BMError) {
            XMediatorLogger.debug(Category.stack) { "onFailedToLoad: Rewarded ${error.code}-${error.message}" }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(error.code, reason = error.message)
            )
        }

        override fun onAdImpression(ad: RewardedAd) {
            XMediatorLogger.debug(Category.stack) { "onNetworkImpression" }
            // Shown is signalled at the impression callback, right before the impression itself,
            // rather than when show is called.
            showListener?.onShowed()
            showListener?.onNetworkImpression()
        }

        override fun onAdShowFailed(ad: RewardedAd, error: BMError) {
            XMediatorLogger.error(Category.stack) { "onFailedToShow: Rewarded ${error.code}-${error.message}" }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(error.code, error.message))
        }

        override fun onAdClicked(ad: RewardedAd) {
            XMediatorLogger.debug(Category.stack) { "onClicked" }
            showListener?.onClicked()
        }

        override fun onAdExpired(ad: RewardedAd) {
            XMediatorLogger.warning(Category.stack) {
                "onAdExpired: ${rewardedRequest.auctionResult?.creativeFormat}-${rewardedRequest.auctionResult?.id}"
            }
            // Expiry is passed to the show listener as a show failure named expired.
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(errorName = "expired"))
        }

        override fun onAdRewarded(ad: RewardedAd) {
            XMediatorLogger.debug(Category.stack) { "onEarnReward" }
            rewardListener?.onEarnReward()
        }

        override fun onAdClosed(ad: RewardedAd, finished: Boolean) {
            XMediatorLogger.debug(Category.stack) { "onDismissed" }
            // Dismissal is reported whether or not finished is true; rewards arrive separately
            // through onAdRewarded.
            showListener?.onDismissed()
        }

    }
}
