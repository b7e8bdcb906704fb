/*
 * Adapts an AppLovin MAX app-open ad to the mediator's Loadable, Showable and ShowableFromAdSpace
 * contracts. initialize must run first: it stores the parent callback, creates the MaxAppOpenAd,
 * attaches one inner listener for both ad and revenue events, and starts the first load. Load
 * results go back through the parent callback's adapter loadListener, while display, click,
 * dismiss, display-failure and revenue events go to showListener. destroy drops the ad and the
 * parent, so later load, show and readiness calls do nothing or return false.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable
import com.drabenex.xmediator.core.domain.mediation.adapters.ShowableFromAdSpace
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.applovin.XMediatorMaxMediationNetwork

internal class MaxAppOpenAdapter2(
    private val adUnitId: String,
    private val tag: Category,
    private val extraParameters: Map<String, Any?>,
    private val disableAutoRetry: Boolean
) : Showable, Loadable, ShowableFromAdSpace {

    /**
     * Null until initialize and again after destroy; every use is null-safe, so calls outside that
     * window have no effect.
     */
    private var appOpenAd: MaxAppOpenAd? = null
    /**
     * Receives load outcomes; cleared in destroy, so MAX load callbacks arriving after destroy are
     * only logged.
     */
    private var parent: MaxAppOpenAdapter.LoadCallback? = null
    override var showListener: AdapterShowListener? = null
    override var loadListener: LoadableListener? = null

    /**
     * Must be called before load or show. The same inner listener instance fills both the ad and
     * revenue listener slots.
     */
    fun initialize(parent: MaxAppOpenAdapter.LoadCallback) {
        this.parent = parent
        val appOpenAd = MaxAppOpenAd(adUnitId)
        val listener = AppOpenAdListener()
        appOpenAd.setListener(listener)
        appOpenAd.setRevenueListener(listener)
        this.appOpenAd = appOpenAd
        // The retry flag is set before the first load call so it already applies to the initial
        // request.
        if (disableAutoRetry) {
            XMediatorLogger.debug(tag) { "${describe()} - disable auto retry" }
            appOpenAd.setExtraParameter("disable_auto_retries", "true")
        }
        load()
    }

    override fun destroy() {
        // The underlying MAX ad is only destroyed when the network allows it
        if (XMediatorMaxMediationNetwork.destroyAppOpenAds) {
            XMediatorLogger.debug(tag) { "${describe()} destroy" }
            appOpenAd?.destroy()
        }
        parent = null
        appOpenAd = null
    }

    override fun isReady(): Boolean {
        // Returns false both before initialize and after destroy, because appOpenAd is null then.
        return appOpenAd?.isReady ?: false
    }

    override fun load() {
        // Local extra parameters are re-applied on every load, not only the first, so each request
        // carries the whole map.
        extraParameters.forEach { appOpenAd?.setLocalExtraParameter(it.key, it.value) }
        appOpenAd?.loadAd()
    }

    override fun onShowed(activity: Activity, placement: String) {
        // Passes the placement to MAX; show uses the no-argument showAd instead.
        appOpenAd?.showAd(placement)
    }

    override fun show(activity: Activity) {
        appOpenAd?.showAd()
    }

        private fun describe() = "bid id:  $adUnitId ad type: App Open"

    private inner class AppOpenAdListener : MaxAdListener, MaxAdRevenueListener {

        override fun onAdClicked(ad: MaxAd) {
            XMediatorLogger.debug(tag) { "${describe()} onAdClicked" }
            showListener?.onClicked()
        }

        override fun onAdDisplayed(ad: MaxAd) {
            XMediatorLogger.debug(tag) { "${describe()} onAdDisplayed" }
            showListener?.onShowed()
        }

        override fun onAdHidden(ad: MaxAd) {
            XMediatorLogger.debug(tag) { "${describe()} onAdHidden" }
            showListener?.onDismissed()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            XMediatorLogger.info(tag) { "${describe()} onAdLoadFailed with error: ${error.description}" }
            XMediatorLogger.info(Category.maxWaterfall) { "Failed: ${error.waterfall}" }
            // Failures are reported through the parent callback's adapter listener, not this
            // class's own loadListener; with parent null, e.g. after destroy, nothing is reported.
            parent?.apply {
                val loadError = AdapterLoadError.RequestFailed(
                    error.code,
                    error.message,
                    error.mediatedNetworkErrorMessage
                )
                adapter.loadListener?.onFailedToLoad(loadError)
            }
        }

        override fun onAdLoaded(ad: MaxAd) {
            XMediatorLogger.info(tag) { "${describe()} - Loaded  with bidInfo: ${ad.description}" }
            XMediatorLogger.info(Category.maxWaterfall) { "Load: ${ad.waterfall}" }
            parent?.apply {
                // Load info carries the creative id, the network name and the calculated price
                // under the reported_ecpm key.
                val info = AdapterLoadInfo(
                    ad.creativeId,
                    ad.networkName,
                    mapOf("reported_ecpm" to ad.calculatePrice())
                )
                adapter.loadListener?.onLoaded(info)
            }
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            XMediatorLogger.error(tag) { "${describe()} onAdDisplayFailed with error: ${error.description}" }
            showListener?.onFailedToShow(
                AdapterShowError.ShowFailed(
                    error.code,
                    error.message
                )
            )
        }

        /**
         * Each revenue event becomes a network impression carrying the calculated price and the
         * sub-network name.
         */
        override fun onAdRevenuePaid(ad: MaxAd) {
            XMediatorLogger.info(tag) { "${describe()} - onAdRevenuePaid  with bidInfo: ${ad.description}" }
            showListener?.onNetworkImpression(
                AdapterImpressionInfo(ad.calculatePrice(), mapOf("reported_sub_network" to ad.networkName))
            )
        }
    }
}
