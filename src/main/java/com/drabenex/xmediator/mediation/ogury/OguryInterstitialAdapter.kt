/*
 * Adapts an Ogury interstitial ad to the mediation InterstitialAdapter contract. onLoad builds a
 * fresh SDK ad with the shared listener and starts loading. The listener turns SDK callbacks into
 * calls on the base class's loadListener and showListener. onShowed shows that ad, and onDestroy
 * detaches the listener and drops the ad.
 */
package com.drabenex.xmediator.mediation.ogury

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.ogury.utils.ogury
import com.ogury.ad.OguryAdError
import com.ogury.ad.OguryInterstitialAd
import com.ogury.ad.OguryInterstitialAdListener

internal class OguryInterstitialAdapter(
    private val loadParams: OguryLoadParams,
    private val applicationContext: Context,
) : InterstitialAdapter() {
    /**
     * Set only in onLoad and cleared in onDestroy, so isReady and show act on the most recently
     * loaded ad.
     */
    private var interstitial: OguryInterstitialAd? = null

    /**
     * One listener instance is shared by every ad this adapter creates, and its safe calls drop
     * events when no load or show listener is set.
     */
    private val interstitialListener = object : OguryInterstitialAdListener {
        override fun onAdClicked(interstitialAd: OguryInterstitialAd) {
            XMediatorLogger.debug(Category.ogury) { "Interstitial - onAdClicked" }
            showListener?.onClicked()
        }

        override fun onAdClosed(interstitialAd: OguryInterstitialAd) {
            XMediatorLogger.debug(Category.ogury) { "Interstitial - onAdClosed" }
            showListener?.onDismissed()
        }

        override fun onAdError(interstitialAd: OguryInterstitialAd, error: OguryAdError) {
            // Ogury reports both kinds of failure through one callback, so the error type decides
            // which listener hears it, and either way the SDK code is passed on.
            when (error.type) {
                OguryAdError.Type.LOAD_ERROR -> {
                    XMediatorLogger.info(Category.ogury) { "Interstitial - load onAdError: ${error.code} - ${error.message}" }
                    loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(error.code))
                }

                OguryAdError.Type.SHOW_ERROR -> {
                    XMediatorLogger.warning(Category.ogury) { "Interstitial - show onAdError: ${error.code} - ${error.message}" }
                    showListener?.onFailedToShow(AdapterShowError.ShowFailed(error.code))
                }
            }
        }

        override fun onAdImpression(interstitialAd: OguryInterstitialAd) {
            XMediatorLogger.info(Category.ogury) { "Interstitial - onAdImpression" }
            // An impression is reported both as the ad showing and as a network impression, in
            // that order.
            showListener?.onShowed()
            showListener?.onNetworkImpression()
        }

        override fun onAdLoaded(interstitialAd: OguryInterstitialAd) {
            XMediatorLogger.info(Category.ogury) { "Interstitial - onAdLoaded" }
            loadListener?.onLoaded()
        }
    }

    /**
     * Returns false before any load and after onDestroy.
     */
    override fun isReady() = interstitial?.isLoaded ?: false

    override fun onDestroy() {
        // Detaching the listener keeps late SDK callbacks from reaching this adapter's listeners
        // after destruction.
        interstitial?.listener = null
        interstitial = null
    }

    override fun onLoad() {
        val adunitId = adunitId()
        XMediatorLogger.debug(Category.ogury) { "Interstitial - Loading adunit $adunitId" }
        // Each load makes a new ad object and replaces any earlier reference, so an earlier ad no
        // longer affects isReady or show.
        val interstitialAd = OguryInterstitialAd(applicationContext, adunitId)
        // The listener is attached before load() so that a quick onAdLoaded or onAdError is not
        // missed.
        interstitialAd.listener = interstitialListener
        interstitial = interstitialAd
        interstitialAd.load()
    }

    override fun onShowed(activity: Activity) {
        // Does nothing if no ad has been loaded or the adapter has been destroyed.
        interstitial?.show()
    }

    /**
     * In test mode the suffix is appended, so ad unit 123 becomes 123_test; otherwise it is used
     * unchanged.
     */
    private fun adunitId(): String {
        val adunitId = loadParams.adunitId
        return if (loadParams.test) "${adunitId}_test" else adunitId
    }
}
