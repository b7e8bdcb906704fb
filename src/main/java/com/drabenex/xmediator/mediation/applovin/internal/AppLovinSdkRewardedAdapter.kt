/*
 * Loads and shows a rewarded ad from an AppLovin zone, and reports load, show, click, dismiss and
 * reward events to the listeners inherited from RewardedAdapter. onLoad must first claim the zone
 * id in a process-wide registry, so only one adapter at a time can preload a given zone. A second
 * adapter for the same zone fails with ALREADY_LOADED. onShowed builds a fresh pair of SDK
 * listeners for each display and then gives the zone back early, so a new load can start while the
 * ad is still on screen. If the zone was never released by a show, onDestroy releases it instead.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference

internal class AppLovinSdkRewardedAdapter(
    private val config: AppLovinLoadParams,
) : RewardedAdapter() {
    /**
     * Stays null when the zone could not be claimed, which makes isReady false and makes onShowed
     * fail with NO_LONGER_AVAILABLE.
     */
    private var interstitial: AppLovinIncentivizedInterstitial? = null
    /**
     * True only while this instance holds the zone in the registry, from a successful acquire
     * until the release in onShowed or onDestroy; it guards against releasing the zone twice.
     */
    private var added = false

    override fun isReady(): Boolean = interstitial?.isAdReadyToDisplay ?: false

    /**
     * Only clears the in-use flag when this instance still holds the zone, so destroying after a
     * show or after a refused load leaves another adapter's claim untouched.
     */
    override fun onDestroy() {
        XMediatorLogger.debug(Category.appLovin) { destroyMessage(this) }
        if (added) {
            // Frees the zone id so it can be loaded again.
            synchronized(registry) {
                // The entry is read with !! because a true added means acquire succeeded for this
                // zone id.
                registry.states[config.zoneId]!!.inUse = false
            }
        }
    }

    override fun onLoad() {
        XMediatorLogger.debug(Category.appLovin) { loadingMessage(this) }
        // The registry decides the outcome: true means this adapter now owns the zone until it
        // shows or is destroyed.
        added = registry.acquire(config.zoneId)
        if (added) {
            XMediatorLogger.debug(Category.appLovin) { addedMessage(this) }
            val ad = AppLovinIncentivizedInterstitial(config.zoneId)
            // Readiness is reported later through LoadListener, not here, so loadListener.onLoaded
            // fires asynchronously from the SDK.
            ad.preload(LoadListener())
            interstitial = ad
        } else {
            XMediatorLogger.debug(Category.appLovin) { alreadyLoadedMessage(this) }
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorName = "ALREADY_LOADED"))
        }
    }

    override fun onShowed(activity: Activity) {
        XMediatorLogger.debug(Category.appLovin) { showedMessage(this) }
        if (interstitial == null) {
            XMediatorLogger.debug(Category.appLovin) { showFailedMessage(this) }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(errorName = "NO_LONGER_AVAILABLE"))
            return
        }

        // A new RewardState for each show keeps reward and watch flags from an earlier display
        // from leaking into this one; it serves as both the reward and the video playback
        // listener.
        val rewardState = RewardState()
        val displayClickListener = DisplayClickListener(this, rewardState)
        interstitial?.show(activity, rewardState, rewardState, displayClickListener, displayClickListener)

        XMediatorLogger.debug(Category.appLovin) { earlyReleaseMessage(this) }
        // The zone is released right after show is requested, while the ad may still be on screen,
        // so another adapter can preload the same zone; clearing added stops onDestroy from
        // releasing it again.
        if (added) {
            synchronized(registry) {
                registry.states[config.zoneId]!!.inUse = false
            }
        }
        added = false
    }

    private inner class LoadListener : AppLovinAdLoadListener {
        override fun adReceived(ad: AppLovinAd) {
            XMediatorLogger.debug(Category.appLovin) { receivedMessage(ad) }
            loadListener?.onLoaded()
        }

        override fun failedToReceiveAd(errorCode: Int) {
            XMediatorLogger.debug(Category.appLovin) { failedToReceiveMessage(errorCode) }
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorCode))
        }
    }

    private class DisplayClickListener(
        adapter: AppLovinSdkRewardedAdapter,
        private val rewardState: RewardState,
    ) : AppLovinAdDisplayListener,
        AppLovinAdClickListener {
        /**
         * A weak reference lets the adapter be collected even if the SDK keeps this listener; once
         * it is gone, callbacks only log.
         */
        private val adapterRef = WeakReference(adapter)

        override fun adDisplayed(ad: AppLovinAd) {
            XMediatorLogger.debug(Category.appLovin) { displayedMessage(ad) }
            adapterRef.get()?.showListener?.onShowed()
        }

        override fun adHidden(ad: AppLovinAd) {
            XMediatorLogger.debug(Category.appLovin) { hiddenMessage(ad) }
            adapterRef.get()?.also { adapter ->
                if (rewardState.rewarded && rewardState.fullyWatched) {
                    adapter.rewardListener?.onEarnReward()
                }
                adapter.showListener?.onDismissed()
            }
        }

        override fun adClicked(ad: AppLovinAd?) {
            XMediatorLogger.debug(Category.appLovin) { clickedMessage(ad) }
            adapterRef.get()?.showListener?.onClicked()
        }
    }

    private class RewardState :
        AppLovinAdRewardListener,
        AppLovinAdVideoPlaybackListener {
        /**
         * Both flags start false and are set only by separate SDK callbacks during this one
         * display.
         */
        var rewarded = false
        var fullyWatched = false

        override fun userOverQuota(
            ad: AppLovinAd?,
            parameters: MutableMap<String, String>?,
        ) {
            XMediatorLogger.debug(Category.appLovin) { overQuotaMessage(ad, parameters) }
        }

        override fun userRewardRejected(
            ad: AppLovinAd?,
            parameters: MutableMap<String, String>?,
        ) {
            XMediatorLogger.debug(Category.appLovin) { rejectedMessage(ad, parameters) }
        }

        override fun userRewardVerified(
            ad: AppLovinAd,
            parameters: MutableMap<String, String>,
        ) {
            XMediatorLogger.debug(Category.appLovin) { verifiedWithResponseMessage(ad, parameters) }
            rewarded = true
        }

        override fun validationRequestFailed(
            ad: AppLovinAd?,
            errorCode: Int,
        ) {
            XMediatorLogger.error(Category.appLovin) { validationFailedMessage(errorCode) }
        }

        override fun videoPlaybackBegan(ad: AppLovinAd?) {
            XMediatorLogger.debug(Category.appLovin) { playbackBeganMessage(ad) }
        }

        override fun videoPlaybackEnded(
            ad: AppLovinAd?,
            percentViewed: Double,
            fullyWatched: Boolean,
        ) {
            XMediatorLogger.debug(Category.appLovin) { verifiedMessage(ad, fullyWatched) }
            // Overwritten on each playback end, so the last reported value is the one adHidden
            // checks.
            this.fullyWatched = fullyWatched
        }
    }

    companion object {
        /**
         * Shared by all adapter instances in the process and keyed by zone id, which is why access
         * to its states is synchronized.
         */
        private val registry = PreloadedAdRegistry2()

        private fun destroyMessage(adapter: AppLovinSdkRewardedAdapter) = "Rewarded onDestroy zoneId: ${adapter.config.zoneId} wasAdded: ${adapter.added}"

        private fun loadingMessage(adapter: AppLovinSdkRewardedAdapter) = "Rewarded onLoaded zoneId: ${adapter.config.zoneId}"

        private fun addedMessage(adapter: AppLovinSdkRewardedAdapter) = "Rewarded zoneId: ${adapter.config.zoneId} was added"

        private fun alreadyLoadedMessage(adapter: AppLovinSdkRewardedAdapter) = "Rewarded zoneId: ${adapter.config.zoneId} already loaded"

        private fun showedMessage(adapter: AppLovinSdkRewardedAdapter) = "Rewarded onShowed zoneId: ${adapter.config.zoneId}"

        private fun showFailedMessage(adapter: AppLovinSdkRewardedAdapter) = "Rewarded ShowFailed zoneId: ${adapter.config.zoneId} NO_LONGER_AVAILABLE"

        private fun earlyReleaseMessage(adapter: AppLovinSdkRewardedAdapter) = "Early release of zoneId ${adapter.config.zoneId}"

        private fun receivedMessage(ad: AppLovinAd) = "Rewarded adReceived zoneId: ${ad.zoneId}"

        private fun failedToReceiveMessage(errorCode: Int) = "Rewarded failedToReceiveAd errorCode: $errorCode"

        private fun displayedMessage(ad: AppLovinAd) = "Rewarded adDisplayed zoneId: ${ad.zoneId}"

        private fun hiddenMessage(ad: AppLovinAd) = "Rewarded adHidden zoneId: ${ad.zoneId}"

        private fun clickedMessage(ad: AppLovinAd?) = "Rewarded adClicked zoneId: ${ad?.zoneId}"

        private fun overQuotaMessage(
            ad: AppLovinAd?,
            parameters: MutableMap<String, String>?,
        ) = "Rewarded userOverQuota zoneId: ${ad?.zoneId} response: $parameters"

        private fun rejectedMessage(
            ad: AppLovinAd?,
            parameters: MutableMap<String, String>?,
        ) = "Rewarded userRewardRejected zoneId: ${ad?.zoneId} response: $parameters"

        private fun verifiedWithResponseMessage(
            ad: AppLovinAd,
            parameters: MutableMap<String, String>,
        ) = "Rewarded userRewardVerified zoneId: ${ad.zoneId} response: $parameters"

        private fun validationFailedMessage(errorCode: Int) = "Rewarded validationRequestFailed: $errorCode"

        private fun playbackBeganMessage(ad: AppLovinAd?) = "Rewarded videoPlaybackBegan zoneId: ${ad?.zoneId}"

        private fun verifiedMessage(
            ad: AppLovinAd?,
            fullyWatched: Boolean,
        ) = "Rewarded userRewardVerified zoneId: ${ad?.zoneId} fullyWatched: $fullyWatched"
    }
}
