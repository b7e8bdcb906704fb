/*
 * Wraps a Yandex InterstitialAdLoader as an InterstitialAdapter. onLoad registers a fresh
 * AdListener and starts a load with the stored AdRequestConfiguration. On success the same
 * listener stores the ad and subscribes to its events. isReady and onShowed act on that stored ad,
 * and show-side events are forwarded to showListener. Dismissal or onDestroy detaches listeners
 * and clears the ad, so another load must succeed before the next show.
 */
package com.drabenex.xmediator.mediation.yandex

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

internal class YandexInterstitialAdapter(
    context: Context,
    private val adRequest: AdRequestConfiguration,
) : InterstitialAdapter() {

    private val interstitialAdLoader = InterstitialAdLoader(context)
    private var interstitialAd: InterstitialAd? = null

    /**
     * An ad counts as ready only while one is held; onAdDismissed and onDestroy both clear it.
     */
    override fun isReady(): Boolean =
        interstitialAd != null

    /**
     * Detaching the loader and ad listeners before dropping the ad keeps late Yandex callbacks
     * from reaching this adapter's load and show listeners.
     */
    override fun onDestroy() {
        interstitialAdLoader.setAdLoadListener(null)
        interstitialAd?.setAdEventListener(null)
        interstitialAd = null
    }

    override fun onLoad() {
        // Each load gets a new AdListener, and onAdLoaded reuses that same instance as the ad's
        // event listener.
        interstitialAdLoader.setAdLoadListener(AdListener())
        interstitialAdLoader.loadAd(adRequest)
    }

    override fun onShowed(activity: Activity) {
        // With no ad held the call does nothing, and no show-listener callback fires.
        interstitialAd?.show(activity)
    }

    inner class AdListener : InterstitialAdLoadListener, InterstitialAdEventListener {
        override fun onAdLoaded(ad: InterstitialAd) {
            XMediatorLogger.info(Category.Yandex) { loadedMessage(ad) }
            // The event listener is attached before the ad is stored and loadListener is told, so
            // events from a later show are routed here.
            ad.setAdEventListener(this)
            interstitialAd = ad
            loadListener?.onLoaded()
        }

        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
            XMediatorLogger.info(Category.Yandex) { failedToLoadMessage(adRequestError) }
            // The Yandex error code and description are carried into RequestFailed; any previously
            // stored ad is left untouched.
            val error = AdapterLoadError.RequestFailed(adRequestError.code, reason = adRequestError.description)
            loadListener?.onFailedToLoad(error)
        }

        override fun onAdClicked() {
            XMediatorLogger.debug(Category.Yandex) { clickedMessage() }
            showListener?.onClicked()
        }

        override fun onAdShown() {
            XMediatorLogger.debug(Category.Yandex) { shownMessage() }
            showListener?.onShowed()
        }

        override fun onAdFailedToShow(adError: AdError) {
            XMediatorLogger.error(Category.Yandex) { failedToShowMessage(adError) }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(reason = adError.description))
        }

        override fun onAdDismissed() {
            XMediatorLogger.debug(Category.Yandex) { dismissedMessage() }
            // Clearing the ad after dismissal makes isReady false until the next successful load.
            interstitialAd?.setAdEventListener(null)
            interstitialAd = null
            showListener?.onDismissed()
        }

        override fun onAdImpression(data: ImpressionData?) {
            XMediatorLogger.info(Category.Yandex) { impressionMessage(data) }
            // Only the impression data is logged; the listener call takes no arguments.
            showListener?.onNetworkImpression()
        }

        private fun loadedMessage(ad: InterstitialAd) = "Interstitial.onAdLoaded: AdInfo: ${ad.info}"

        private fun failedToLoadMessage(e: AdRequestError) = "Interstitial.onAdFailedToLoad: Error: $e"

        private fun clickedMessage() = "Interstitial.onAdClicked"

        private fun shownMessage() = "Interstitial.onAdShown"

        private fun dismissedMessage(): String = "Interstitial.onAdDismissed"

        private fun failedToShowMessage(e: AdError) = "Interstitial.onAdFailedToShow: Error: ${e.description}"

        private fun impressionMessage(data: ImpressionData?) = "Interstitial.onAdImpression: ${data?.rawData}"
    }
}
