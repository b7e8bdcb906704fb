/*
 * Owns one MAX interstitial for an ad unit and maps its events onto this SDK's load, show and
 * expiration listeners. initAndLoad must run first: it stores the LoadCallback, creates the ad,
 * registers it with the ad-quality service, wires a MaxAdEventListener and then loads. Load
 * results go to the LoadCallback. Show, click, dismiss and revenue events go to showListener, and
 * an ad-quality block goes out as an expiration. With button detection on, showing starts the
 * WebView injector, revenue events read the classification it stored, and hiding, display failure
 * and destroy reset it.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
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
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable
import com.drabenex.xmediator.core.domain.mediation.adapters.ShowableFromAdSpace
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.applovin.XMediatorMaxMediationNetwork
import kotlin.collections.mapOf
import java.util.Objects

internal class MaxInterstitialWrapper(
    private val adUnitId: String,
    private val logTag: Category,
    private val extraParameters: Map<String, Any?>,
    private val disableAutoRetries: Boolean,
) : Expirable, Loadable, Showable, ShowableFromAdSpace {

    /**
     * Expiration events pass through this controller. The expirationListener property below reads
     * and sets its listener, so clearing that property in destroy also clears the listener here.
     */
    val expirationController = DeferredExpirationListener()

    override var expirationListener: AdapterExpirationListener?
        get() = expirationController.expirationListener
        set(value) {
            expirationController.setExpirationListener(value)
        }

    /**
     * This is null before initAndLoad and after destroy. Every use is null-safe, so in those
     * states load does nothing and isReady is false.
     */
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Set by initAndLoad and cleared by destroy, so load results that arrive after destroy are
     * dropped.
     */
    private var loadCallback: LoadCallback? = null

    /**
     * Kept from initAndLoad for the canShow check at show time. It is null when the service
     * returned no monitor, and after destroy.
     */
    private var adQualityMonitor: AdQualityAdMonitor? = null

    override var loadListener: LoadableListener? = null

    override var showListener: AdapterShowListener? = null

    /**
     * Log prefix naming the ad unit id and the ad type.
     */
    private val describeBid: String
        get() = "bid id:  $adUnitId ad type: Interstitial"

    /**
     * One instance is made per initAndLoad. It handles MAX ad events, revenue events and
     * ad-quality block events. It is an inner class so it can reach the wrapper's listeners,
     * logTag and loadCallback.
     */
    inner class MaxAdEventListener : MaxAdListener, MaxAdRevenueListener, AdQualityAdMonitorListener {

        override fun onAdBlocked(adInfo: AdQualityAdInfo) {
            XMediatorLogger.info(logTag) { "$describeBid onAdBlocked for adUnit: ${adInfo.adUnitId}" }
            // A block from ad quality is reported as an expiration with empty info, not as a show
            // or load error.
            expirationController.onExpired(AdapterExpirationInfo())
        }

        override fun onAdClicked(ad: MaxAd) {
            XMediatorLogger.debug(logTag) { "$describeBid onAdClicked" }
            showListener?.onClicked()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            XMediatorLogger.error(logTag) { "$describeBid onAdDisplayFailed with error: ${error.description}" }
            // The display failed, so the detection begun in showInternal is reset before the
            // failure goes out.
            if (XMediatorMaxMediationNetwork.isButtonDetectionEnabled) AppLovinWebViewInjector.reset()
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(error.code, error.message))
        }

        override fun onAdDisplayed(ad: MaxAd) {
            XMediatorLogger.debug(logTag) { "$describeBid onAdDisplayed" }
            showListener?.onShowed()
        }

        override fun onAdHidden(ad: MaxAd) {
            XMediatorLogger.debug(logTag) { "$describeBid onAdHidden" }
            // Detection ends with the ad, so it is reset before onDismissed is sent.
            if (XMediatorMaxMediationNetwork.isButtonDetectionEnabled) AppLovinWebViewInjector.reset()
            showListener?.onDismissed()
        }

        /**
         * This parameter shadows the wrapper's adUnitId, but describeBid still reads the wrapper's
         * value.
         */
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            XMediatorLogger.info(logTag) { "$describeBid onAdLoadFailed with error: ${error.description}" }
            XMediatorLogger.info(Category.maxWaterfall) { "Failed: ${error.waterfall}" }
            // The MAX error code, the message and the mediated network's message are all carried
            // into RequestFailed.
            loadCallback?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    error.code,
                    error.message,
                    error.mediatedNetworkErrorMessage
                )
            )
        }

        override fun onAdLoaded(ad: MaxAd) {
            XMediatorLogger.info(logTag) { "$describeBid - Loaded  with bidInfo: ${ad.description}" }
            XMediatorLogger.info(Category.maxWaterfall) { "Load: ${ad.waterfall}" }
            loadCallback?.onLoaded(ad)
        }

        override fun onAdRevenuePaid(ad: MaxAd) {
            XMediatorLogger.info(logTag) { "$describeBid - onAdRevenuePaid  with bidInfo: ${ad.description}" }
            // The impression carries the price from calculatePrice as its ecpm, and the network
            // that served the ad as reported_sub_network.
            val info = AdapterImpressionInfo(
                ad.calculatePrice(),
                mapOf("reported_sub_network" to ad.networkName)
            )

            if (XMediatorMaxMediationNetwork.isButtonDetectionEnabled) {
                // The extras are copied into a new map before creative_type is added, so info
                // itself is left unchanged. The value is whatever ClassificationState holds when
                // the revenue event arrives. For example, CTA gives extras reported_sub_network
                // plus creative_type=cta, and any value other than CTA or NXT gives "unk".
                val extras = HashMap<String, Any>(info.extras).apply {
                    this["creative_type"] =
                        when (ClassificationState.classification) {
                            CreativeType.CTA -> "cta"
                            CreativeType.NXT -> "nxt"
                            else -> "unk"
                        }
                }
                val infoWithExtras = AdapterImpressionInfo(info.ecpm, extras)
                showListener?.onNetworkImpression(infoWithExtras)
            } else {
                showListener?.onNetworkImpression(info)
            }
        }
    }

    /**
     * The callback is stored before the ad exists, so it is in place before loadAd runs. The steps
     * run in this order: create the ad, register it with ad quality, set the listeners and the
     * retry extra, then load.
     */
    fun initAndLoad(callback: LoadCallback) {
        loadCallback = callback
        val adEventListener = MaxAdEventListener()

        val interstitialAd = MaxInterstitialAd(adUnitId)
        this.interstitialAd = interstitialAd

        // The monitor may be null. The ad still loads, but showInternal will then report Blocked.
        val monitor = AdQualityServiceProvider.service
            .monitor(
                AdQualityAdInfo(
                    interstitialAd,
                    Objects.requireNonNull(interstitialAd.adUnitId),
                    AdType.INTERSTITIAL,
                    AdQualityMediation.MAX,
                )
            )
        adQualityMonitor = monitor

        // The monitor wraps the event listener so it can observe the ad's callbacks.
        val maxListener = (monitor?.start(adEventListener, adEventListener) as MaxAdListener?) ?: adEventListener
        // When there is no monitor, or start returns null, the unwrapped listener is used. The
        // revenue listener is always the unwrapped one.
        this.interstitialAd?.setListener(maxListener)
        this.interstitialAd?.setRevenueListener(adEventListener)
        // Set once as a MAX extra parameter with the string "true", unlike the local extras that
        // load re-applies on every load.
        if (disableAutoRetries) {
            XMediatorLogger.debug(logTag) { "$describeBid - Disabling auto retry" }
            this.interstitialAd?.setExtraParameter("disable_auto_retries", "true")
        }

        load()
    }

    /**
     * Every entry of extraParameters is re-applied as a local extra before each loadAd, so a
     * repeated load sends them again. Before initAndLoad the ad is null and nothing happens.
     */
    override fun load() {
        for ((key, value) in extraParameters) {
            interstitialAd?.setLocalExtraParameter(key, value)
        }
        interstitialAd?.loadAd()
    }

    override fun isReady(): Boolean = interstitialAd?.isReady ?: false

    override fun show(activity: Activity) {
        showInternal(activity, null)
    }

    override fun onShowed(activity: Activity, placementId: String) {
        showInternal(activity, placementId)
    }

    /**
     * A null monitor counts as "cannot show", so the show is reported as Blocked. Detection starts
     * before showAd. Its callback stores the result in ClassificationState.classification, which
     * onAdRevenuePaid reads.
     */
    private fun showInternal(activity: Activity, placementId: String?) {
        val monitor = adQualityMonitor
        if (monitor?.canShow() == true) {
            if (XMediatorMaxMediationNetwork.isButtonDetectionEnabled) {
                val detectionLabel = "$describeBid ButtonDetect"
                AppLovinWebViewInjector.start(
                    activity.application,
                    logTag,
                    detectionLabel,
                    XMediatorMaxMediationNetwork.buttonDetectionConfig
                ) { creativeType ->
                    ClassificationState.classification = creativeType
                    XMediatorLogger.info(logTag) { "$detectionLabel - Detected: $creativeType" }
                }
            }
            // A placement id selects the placement overload of showAd; otherwise the ad is shown
            // without one.
            if (placementId != null) interstitialAd?.showAd(placementId, activity)
            else interstitialAd?.showAd(activity)
        } else {
            showListener?.onFailedToShow(AdapterShowError.Blocked("Blocked by AdQuality"))
        }
    }

    override fun destroy() {
        // The MAX ad is destroyed only when the network-wide shouldDestroyAds flag is set. The
        // references below are dropped either way.
        if (XMediatorMaxMediationNetwork.shouldDestroyAds) {
            XMediatorLogger.debug(logTag) { "$describeBid destroy" }
            interstitialAd?.destroy()
        }
        if (XMediatorMaxMediationNetwork.isButtonDetectionEnabled) AppLovinWebViewInjector.reset()
        // After these are cleared, load results are dropped, isReady turns false, and a show call
        // reports Blocked because the monitor is gone.
        loadCallback = null
        // This goes through the property's setter, so it also clears the listener held by
        // expirationController.
        expirationListener = null
        adQualityMonitor = null
        interstitialAd = null
    }

    /**
     * Receives load outcomes from MaxAdEventListener, with a failure already mapped to
     * RequestFailed.
     */
    interface LoadCallback {
        fun onLoaded(ad: MaxAd)
        fun onFailedToLoad(error: AdapterLoadError.RequestFailed)
    }
}
