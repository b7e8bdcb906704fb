/*
 * Adapts a DraraTix banner view to the mediation BannerAdapter interface. The caller sets
 * loadListener and showListener, then calls load, which builds the network view on the held
 * activity, publishes it through view and reports the asynchronous load result. The network's
 * banner callbacks are forwarded to showListener as shown, clicked, impression and dismissed
 * events. destroy releases the network view and clears view, so a later load builds a fresh one.
 */
package com.drabenex.xmediator.mediation.draratix

import android.app.Activity
import android.view.View
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.mediation.draratix.utils.logDebug
import com.drabenex.xmediator.mediation.draratix.utils.logInfo
import com.draratix.android.sdk.banner.DraraTixBannerListener
import com.draratix.android.sdk.banner.DraraTixBannerSize
import com.draratix.android.sdk.banner.DraraTixBannerView
import java.lang.ref.WeakReference

private const val TAG = "Banner"

internal class DraraTixBannerAdapter(
    private val params: DraraTixLoadParams,
    private val context: WeakReference<Activity>,
    private val bannerSize: BannerSize,
) : BannerAdapter {

    /**
     * Kept apart from view so that destroy can call the network's own destroy on it.
     */
    private var draraTixBannerView: DraraTixBannerView? = null

    override var view: View? = null

    override var loadListener: LoadableListener? = null

    override var showListener: AdapterShowListener? = null

    override var networkImpressionAware: Boolean = false

    /**
     * One listener instance is attached to every view this adapter creates; onAdLeftApplication
     * only logs and has no matching showListener event.
     */
    private val bannerListener = object : DraraTixBannerListener {
        override fun onAdOpened(view: DraraTixBannerView) {
            logInfo(TAG) { "callback onAdOpened > ${view.placementName}" }
            showListener?.onShowed()
        }

        override fun onAdClicked(view: DraraTixBannerView) {
            logInfo(TAG) { "callback onAdClicked view -> ${view.placementName}" }
            showListener?.onClicked()
        }

        override fun onAdImpression(view: DraraTixBannerView) {
            logInfo(TAG) { "callback onAdImpression > ${view.placementName}" }
            showListener?.onNetworkImpression()
        }

        override fun onAdLeftApplication(view: DraraTixBannerView) {
            logInfo(TAG) { "callback onAdLeftApplication > ${view.placementName}" }
        }

        override fun onAdClosed(view: DraraTixBannerView) {
            logInfo(TAG) { "callback onAdClosed > ${view.placementName}" }
            showListener?.onDismissed()
        }
    }

    override fun load() {
        logDebug(TAG) { "call load()" }
        // The activity is held weakly and may already be collected; in that case load fails at
        // once with MISSING_ACTIVITY and no view is built.
        val activity = context.get()
        if (activity == null) {
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorName = "MISSING_ACTIVITY"))
            return
        }

        draraTixBannerView = DraraTixBannerView(
            activity,
            placementName = params.placementId,
            bannerSize = getBannerSize()
        ).apply {
            this.setListener(bannerListener)
            // view is set before the load result arrives, so it is non-null even when the load
            // later fails.
            this@DraraTixBannerAdapter.view = this
            // The callback passes a single success flag, and a false flag is reported as
            // AD_NOT_AVAILABLE.
            loadAd { success ->
                logDebug(TAG) { "call isAdAvailable $success" }
                if (success) {
                    loadListener?.onLoaded(AdapterLoadInfo())
                } else {
                    loadListener?.onFailedToLoad(
                        AdapterLoadError.RequestFailed(
                            errorName = "AD_NOT_AVAILABLE"
                        )
                    )
                }
            }
        }
    }

    override fun destroy() {
        logDebug(TAG) { "call destroy()" }
        // The safe call skips the network's destroy when load never built a view, for example
        // after MISSING_ACTIVITY.
        draraTixBannerView?.destroy()
        draraTixBannerView = null
        view = null
    }

    private fun getBannerSize(): DraraTixBannerSize {
        // No else branch: every BannerSize must map to a DraraTix size or this does not compile.
        return when (bannerSize) {
            BannerSize.Phone -> DraraTixBannerSize.DraraTixAdSizeBanner
            BannerSize.Tablet -> DraraTixBannerSize.DraraTixAdSizeLeaderboard
            BannerSize.Mrec -> DraraTixBannerSize.DraraTixAdSizeMediumRectangle
        }
    }
}
