/*
 * Adapts an interstitial request to the InterstitialAdapter base class by filling in its onLoad,
 * onShowed, onDestroy and isReady hooks. onLoad creates an InterstitialAd, stores it, attaches the
 * shared listener and loads the request. onShowed shows that stored ad, and isReady asks it
 * whether it can be shown. The listener turns SDK callbacks into load outcomes for loadListener
 * and into impression, click, close, show-failure and expiry events for showListener. Until onLoad
 * has run, interstitialAd is null, so isReady returns false and onShowed does nothing.
 */
package com.drabenex.xmediator.mediation.stack.adapter.mediation

import android.app.Activity
import android.content.Context

import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.stack.utils.stack

import io.bidmachine.interstitial.InterstitialAd
import io.bidmachine.interstitial.InterstitialListener
import io.bidmachine.interstitial.InterstitialRequest
import io.bidmachine.utils.BMError

internal class StackInterstitialAdapter(
    private val interstitialRequest: InterstitialRequest,
    private val applicationContext: Context,
) : InterstitialAdapter() {

    private var interstitialAd: InterstitialAd? = null

    private val listener = object : InterstitialListener {

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            XMediatorLogger.debug(Category.stack) { "onLoaded" }
            // Passes the auction result's creative id, or null when the request has no auction
            // result.
            loadListener?.onLoaded(interstitialRequest.auctionResult?.creativeId)
        }

        override fun onAdLoadFailed(interstitialAd: InterstitialAd, error: BMError) {
            XMediatorLogger.debug(Category.stack) { "onFailedToLoad: Interstitial ${error.code}-${error.message}" }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(adapterCode = error.code, reason = error.message)
            )
        }

        override fun onAdShowFailed(interstitialAd: InterstitialAd, error: BMError) {
            XMediatorLogger.error(Category.stack) { "onFailedToShow: Interstitial ${error.code}-${error.message}" }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(adapterCode = error.code, reason = error.message))
        }

        override fun onAdImpression(interstitialAd: InterstitialAd) {
            XMediatorLogger.debug(Category.stack) { "onNetworkImpression" }
            // One impression reports onShowed and then onNetworkImpression, so the show is
            // signalled when the SDK records the impression, not when show() is called.
            showListener?.onShowed()
            showListener?.onNetworkImpression()
        }

        override fun onAdClicked(interstitialAd: InterstitialAd) {
            XMediatorLogger.debug(Category.stack) { "onClicked" }
            showListener?.onClicked()
        }

        // The finished flag is ignored, so every close is reported as a plain dismissal.
        override fun onAdClosed(interstitialAd: InterstitialAd, finished: Boolean) {
            XMediatorLogger.debug(Category.stack) { "onDismissed" }
            showListener?.onDismissed()
        }

        override fun onAdExpired(interstitialAd: InterstitialAd) {
            XMediatorLogger.warning(Category.stack) {
                "onAdExpired: ${interstitialRequest.auctionResult?.creativeFormat}-${interstitialRequest.auctionResult?.id}"
            }
            // Unlike the banner adapter, expiry is reported as a show failure with reason
            // "expired" and no adapter code.
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(reason = "expired"))
        }
    }

    override fun isReady(): Boolean {
        // Returns false when no ad has been created; otherwise it uses the SDK's canShow.
        return interstitialAd?.canShow() ?: false
    }

    override fun onDestroy() {
        // Destroys the request first, then the ad, if one was created.
        interstitialRequest.destroy()
        interstitialAd?.destroy()
    }

    override fun onLoad() {
        InterstitialAd(applicationContext).also {
            interstitialAd = it
            // The listener is attached before load is called, so load callbacks reach it.
            it.setListener(listener)
        }.apply {
            load(interstitialRequest)
        }
    }

    override fun onShowed(activity: Activity) {
        // The activity argument is not passed on; the safe call does nothing if onLoad has not
        // run.
        interstitialAd?.show()
    }
}
