/*
 * Wraps a prepared banner request in the mediation layer's banner adapter contract. load builds a
 * new banner view, publishes it through view, attaches the shared listener and starts loading with
 * the stored request. The SDK then reports through that listener, which logs each event and
 * forwards load results to loadListener and show-side events to showListener. Both listeners are
 * read when a callback fires, so they must be set before load or those results are dropped.
 * destroy releases the request and the view, then clears view.
 */
package com.drabenex.xmediator.mediation.stack.adapter.mediation

import android.content.Context
import android.view.View

import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.stack.utils.stack

import io.bidmachine.banner.BannerListener
import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerView
import io.bidmachine.utils.BMError

internal class StackBannerAdapter(
    private val bannerRequest: BannerRequest,
    private val applicationContext: Context,
) : BannerAdapter {

    private var bannerView: BannerView? = null

    /**
     * Built once per adapter and reused by every load. Each callback uses a safe call, so a null
     * listener silently drops the event.
     */
    private val listener = object : BannerListener {

        override fun onAdLoaded(adView: BannerView) {
            XMediatorLogger.debug(Category.stack) { "onLoaded" }
            // Reports the creative id from the request's auction result, or null when there is no
            // auction result.
            loadListener?.onLoaded(bannerRequest.auctionResult?.creativeId)
        }

        override fun onAdLoadFailed(adView: BannerView, error: BMError) {
            XMediatorLogger.debug(Category.stack) { "onFailedToLoad: Banner ${error.code}-${error.message}" }
            // The SDK's error code and message are copied into RequestFailed, so the caller sees
            // the network's own reason.
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(adapterCode = error.code, reason = error.message)
            )
        }

        override fun onAdShowFailed(adView: BannerView, error: BMError) {
            XMediatorLogger.error(Category.stack) { "onFailedToShow: Banner ${error.code}-${error.message}" }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(adapterCode = error.code, reason = error.message))
        }

        override fun onAdImpression(adView: BannerView) {
            XMediatorLogger.debug(Category.stack) { "onNetworkImpression" }
            showListener?.onNetworkImpression()
        }

        override fun onAdClicked(adView: BannerView) {
            XMediatorLogger.debug(Category.stack) { "onClicked" }
            showListener?.onClicked()
        }

        // Expiry is only logged here; neither listener is told.
        override fun onAdExpired(adView: BannerView) {
            XMediatorLogger.warning(Category.stack) {
                "onAdExpired: ${bannerRequest.auctionResult?.creativeFormat}-${bannerRequest.auctionResult?.id}"
            }
        }
    }

    override fun destroy() {
        bannerRequest.destroy()
        // bannerView is still null if load never ran, so the safe call skips it.
        bannerView?.destroy()
        // Clearing view keeps the host from holding on to a destroyed view.
        view = null
    }

    override fun load() {
        // Each call creates a new BannerView and points both bannerView and view at it.
        BannerView(applicationContext).also {
            bannerView = it
            view = it
        }.apply {
            // The listener is attached before load starts, so callbacks from this load reach it.
            setListener(listener)
            load(bannerRequest)
        }
    }

    override var view: View? = null

    override var loadListener: LoadableListener? = null

    override var showListener: AdapterShowListener? = null

    /**
     * Set to true; onAdImpression forwards each network impression to showListener.
     */
    override var networkImpressionAware: Boolean = true
}
