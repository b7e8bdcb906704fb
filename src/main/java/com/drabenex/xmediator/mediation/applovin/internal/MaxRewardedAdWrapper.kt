/*
 * Drives one MAX rewarded ad for a single ad unit and turns its SDK events into the mediation's
 * load, show, reward, impression and expiration callbacks. startLoad must run first: it claims the
 * ad unit in a shared registry, fetches the SDK ad, wraps the event listener with an AdQuality
 * monitor and starts loading. show, onShowed and isReady depend on the ad and monitor that
 * startLoad sets. The inner RewardedAdEventListener receives the SDK events. On load failure,
 * display failure or dismissal, it gives the ad unit back to the registry so another wrapper may
 * load it. destroy releases the SDK ad and clears the wrapper's state.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdInfo
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdMonitor
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdMonitorListener
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityMediation
import com.drabenex.xmediator.core.domain.adquality.infrastructure.service.AdQualityServiceProvider
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.adapters.Expirable
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.adapters.Rewardable
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable
import com.drabenex.xmediator.core.domain.mediation.adapters.ShowableFromAdSpace
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.applovin.XMediatorMaxMediationNetwork

internal class MaxRewardedAdWrapper(
    private val adUnitId: String,
    private val tag: Category,
    private val extraParameters: Map<String, Any?>,
    private val disableAutoRetries: Boolean
) : Showable,
    Loadable,
    Rewardable,
    ShowableFromAdSpace,
    Expirable {

    companion object {
        /**
         * Shared by every wrapper in the process and keyed by adUnitId, so at most one live
         * wrapper holds a given ad unit at a time.
         */
        private val instanceRegistry = PreloadedAdRegistry<MaxRewardedAdWrapper>()
    }

    private var ad: MaxRewardedAd? = null
    private var loadCallback: LoadCallback? = null
    val expirationNotifier = DeferredExpirationListener()
    private var qualityMonitor: AdQualityAdMonitor? = null
    /**
     * True from a successful registration in startLoad until a load failure, display failure or
     * hide releases it. destroy needs this flag because tryRegister returns false for the instance
     * that is already registered.
     */
    private var holdsRegistration = false

    override var rewardListener: RewardListener? = null
    override var loadListener: LoadableListener? = null
    override var showListener: AdapterShowListener? = null

    override var expirationListener: AdapterExpirationListener?
        get() = expirationNotifier.expirationListener
        set(value) = expirationNotifier.setExpirationListener(value)

    /**
     * A second startLoad on a wrapper that still holds the key is rejected with ALREADY_LOADED, as
     * is any wrapper's startLoad while another holds it. The rejection comes before any SDK object
     * is fetched or listener set.
     */
    fun startLoad(callback: LoadCallback) {
        loadCallback = callback
        if (instanceRegistry.tryRegister(adUnitId, this).not()) {
            XMediatorLogger.error(tag) { alreadyLoadedMessage() }
            val requestFailed = AdapterLoadError.RequestFailed(
                null,
                "ALREADY_LOADED"
            )
            callback.onLoadFailed(requestFailed)
            return
        }
        holdsRegistration = true
        val rewardedAdListener = RewardedAdEventListener()
        val rewardedAd = MaxRewardedAd.getInstance(adUnitId)
        ad = rewardedAd
        // The monitor may be null. Then the plain listener is used, and show reports Blocked
        // because showInternal requires a monitor.
        val adQualityService = AdQualityServiceProvider.service
        val monitor = adQualityService.monitor(
            AdQualityAdInfo(
                rewardedAd,
                rewardedAd.adUnitId,
                AdType.REWARDED,
                AdQualityMediation.MAX
            )
        )
        qualityMonitor = monitor
        // The SDK ad gets the listener handed back by the AdQuality monitor, or
        // rewardedAdListener when there is none, while revenue events go straight to rewardedAdListener.
        val listener = (monitor?.start(rewardedAdListener, rewardedAdListener) as MaxRewardedAdListener?)
            ?: rewardedAdListener
        ad?.setListener(listener)
        ad?.setRevenueListener(rewardedAdListener)
        // Applied before load() so it is in place for the first request.
        if (disableAutoRetries) {
            XMediatorLogger.debug(tag) { disablingAutoRetryMessage() }
            ad?.setExtraParameter("disable_auto_retries", "true")
        }
        load()
    }

    /**
     * The SDK ad is destroyed only when shouldDestroyAds is on and this wrapper holds the ad-unit
     * key or can take it now. If another live wrapper holds the key, the ad is left alone.
     * Example: after onAdHidden releases the key, tryRegister succeeds, the ad is destroyed, and
     * the release below frees the key again.
     */
    override fun destroy() {
        if (XMediatorMaxMediationNetwork.shouldDestroyAds &&
            (holdsRegistration || instanceRegistry.tryRegister(adUnitId, this))
        ) {
            XMediatorLogger.debug(tag) { destroyMessage() }
            ad?.destroy()
        }
        if (XMediatorMaxMediationNetwork.isButtonDetectionEnabled) {
            AppLovinWebViewInjector.reset()
        }
        // release removes the entry only if it still points at this wrapper, so this call leaves
        // another wrapper's registration in place.
        instanceRegistry.release(adUnitId, this)
        loadCallback = null
        expirationNotifier.setExpirationListener(null)
        qualityMonitor = null
        this.ad = null
    }

    /**
     * False before startLoad and after destroy, since ad is null then.
     */
    override fun isReady(): Boolean = this.ad?.isReady ?: false

    /**
     * Extra parameters are set as local extras on every call before loadAd. With no ad yet, both
     * steps do nothing.
     */
    override fun load() {
        extraParameters.forEach {
            ad?.setLocalExtraParameter(it.key, it.value)
        }
        ad?.loadAd()
    }

    override fun onShowed(activity: Activity, placementId: String) {
        showInternal(activity, placementId)
    }

    override fun show(activity: Activity) {
        showInternal(activity, null)
    }

    /**
     * takeIf passes the monitor through only when canShow is true, and also returns it. So the run
     * block fires only when the monitor is null or refuses, and that path reports Blocked and
     * never calls showAd.
     */
    private fun showInternal(activity: Activity, placementId: String?) {
        qualityMonitor?.takeIf { it.canShow() }?.also {

            if (XMediatorMaxMediationNetwork.isButtonDetectionEnabled) {
                // The detection callback stores its result in ClassificationState, which
                // onAdRevenuePaid later reads to tag the impression.
                val id = "${bidDescription()} ButtonDetect"
                AppLovinWebViewInjector.start(
                    activity.application,
                    tag,
                    id,
                    XMediatorMaxMediationNetwork.buttonDetectionConfig
                ) { detected ->
                    ClassificationState.classification = detected
                    XMediatorLogger.info(tag) { detectedMessage(id, detected) }
                }
            }

            if (placementId != null) {
                ad?.showAd(placementId, activity)
            } else {
                ad?.showAd(activity)
            }
        } ?: kotlin.run {
            showListener?.onFailedToShow(
                AdapterShowError.Blocked("Blocked by AdQuality")
            )
        }
    }

    private fun bidDescription() = "Bid id:  $adUnitId ad type: Rewarded"

    /**
     * One instance is created per startLoad. It is the SDK ad's revenue listener and is passed to
     * the AdQuality monitor as both start arguments.
     */
    inner class RewardedAdEventListener : MaxRewardedAdListener, MaxAdRevenueListener, AdQualityAdMonitorListener {
        override fun onAdDisplayed(ad: MaxAd) {
            XMediatorLogger.debug(tag) { displayedMessage() }
            showListener?.onShowed()
        }

        /**
         * Releasing the key here, as in onAdHidden and onAdLoadFailed, lets another wrapper load
         * the same ad unit once this ad's display has failed or ended.
         */
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            XMediatorLogger.error(tag) { displayFailedMessage(error) }
            if (XMediatorMaxMediationNetwork.isButtonDetectionEnabled) {
                AppLovinWebViewInjector.reset()
            }
            instanceRegistry.release(adUnitId, this@MaxRewardedAdWrapper)
            holdsRegistration = false
            showListener?.onFailedToShow(
                AdapterShowError.ShowFailed(error.code, error.message)
            )
        }

        override fun onAdHidden(ad: MaxAd) {
            XMediatorLogger.debug(tag) { hiddenMessage() }
            if (XMediatorMaxMediationNetwork.isButtonDetectionEnabled) {
                AppLovinWebViewInjector.reset()
            }
            instanceRegistry.release(adUnitId, this@MaxRewardedAdWrapper)
            holdsRegistration = false
            showListener?.onDismissed()
        }

        override fun onAdClicked(ad: MaxAd) {
            XMediatorLogger.debug(tag) { clickedMessage() }
            showListener?.onClicked()
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            XMediatorLogger.debug(tag) { rewardedMessage() }
            rewardListener?.onEarnReward()
        }

        override fun onAdLoaded(ad: MaxAd) {
            XMediatorLogger.info(tag) { loadedMessage(ad) }
            XMediatorLogger.info(Category.maxWaterfall) { ad.loadWaterfallMessage() }
            loadCallback?.onLoaded(ad)
        }

        /**
         * The parameter shadows the wrapper's adUnitId, so the release below names the outer one
         * explicitly. The SDK's error code, message and mediated network message go into
         * RequestFailed.
         */
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            XMediatorLogger.info(tag) { loadFailedMessage(error) }
            XMediatorLogger.info(Category.maxWaterfall) { error.failedWaterfallMessage() }
            instanceRegistry.release(
                this@MaxRewardedAdWrapper.adUnitId,
                this@MaxRewardedAdWrapper
            )
            holdsRegistration = false
            loadCallback?.onLoadFailed(
                AdapterLoadError.RequestFailed(
                    error.code,
                    error.message,
                    error.mediatedNetworkErrorMessage
                )
            )
        }

        /**
         * The impression carries the ad's computed price and its network under
         * reported_sub_network. With button detection on, a copy of those extras also gets
         * creative_type: cta or nxt for the two known classifications, and unk for anything else,
         * including no result yet. Example: a CTA detection yields reported_sub_network plus
         * creative_type=cta.
         */
        override fun onAdRevenuePaid(ad: MaxAd) {
            XMediatorLogger.info(tag) { revenuePaidMessage(ad) }
            val info = AdapterImpressionInfo(
                ad.calculatePrice(),
                mapOf("reported_sub_network" to ad.networkName)
            )

            if (XMediatorMaxMediationNetwork.isButtonDetectionEnabled) {
                val mergedExtras = HashMap<String, Any>(info.extras)
                mergedExtras["creative_type"] = when (ClassificationState.classification) {
                    CreativeType.CTA -> "cta"
                    CreativeType.NXT -> "nxt"
                    else -> "unk"
                }
                XMediatorLogger.debug(tag) { mergedExtrasMessage(mergedExtras) }
                showListener?.onNetworkImpression(
                    AdapterImpressionInfo(info.ecpm, mergedExtras)
                )
            } else {
                showListener?.onNetworkImpression(info)
            }
        }

        /**
         * An AdQuality block is reported to the mediation as an expiration through
         * expirationNotifier.
         */
        override fun onAdBlocked(adInfo: AdQualityAdInfo) {
            XMediatorLogger.info(tag) { blockedMessage(adInfo) }
            expirationNotifier.onExpired(AdapterExpirationInfo())
        }

    }

    /**
     * Receives the outcome of startLoad. onLoaded comes from the SDK's load event; onLoadFailed
     * comes from either the registry rejection or the SDK's load failure.
     */
    interface LoadCallback {
        fun onLoaded(ad: MaxAd)
        fun onLoadFailed(failed: AdapterLoadError.RequestFailed)
    }

    /**
     * Every log text starts with bidDescription, which holds the ad unit id and type, so lines for
     * different ad units can be told apart.
     */
    private fun destroyMessage() = "${bidDescription()} destroy"
    private fun loadedMessage(ad: MaxAd) = "${bidDescription()} - Loaded  with bidInfo: ${ad.description}"
    private fun loadFailedMessage(error: MaxError) = "${bidDescription()} onAdLoadFailed with error: ${error.description}"
    private fun revenuePaidMessage(ad: MaxAd) = "${bidDescription()} - onAdRevenuePaid  with bidInfo: ${ad.description}"
    private fun blockedMessage(adInfo: AdQualityAdInfo) = "${bidDescription()} onAdBlocked for adUnit: ${adInfo.adUnitId}"
    private fun displayedMessage() = "${bidDescription()} onAdDisplayed"
    private fun displayFailedMessage(error: MaxError) = "${bidDescription()} onAdDisplayFailed with error: ${error.description}"
    private fun clickedMessage() = "${bidDescription()} onAdClicked"
    private fun hiddenMessage() = "${bidDescription()} onAdHidden"
    private fun rewardedMessage() = "${bidDescription()} onUserRewarded"
    private fun mergedExtrasMessage(mergedExtras: HashMap<String, Any>) = "${bidDescription()} onAdRevenuePaid mergedExtras: $mergedExtras"
    private fun alreadyLoadedMessage() = "${bidDescription()} already loaded"
    private fun disablingAutoRetryMessage() = "${bidDescription()} - Disabling auto retry"

    private fun MaxError.failedWaterfallMessage() = "Failed: $waterfall"
    private fun MaxAd.loadWaterfallMessage() = "Load: $waterfall"
    private fun detectedMessage(id: String, type: CreativeType) = "$id - Detected: $type"
}
