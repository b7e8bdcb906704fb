/*
 * Wraps a banner view that arrives already prepared in the V2 load params and reports it to
 * mediation as loaded straight away, with no SDK request made here. load attaches the private
 * BannerListener and exposes the view only while the activity is still alive; otherwise it fails
 * and destroys the view. Later SDK callbacks on that listener forward loads, shows, errors and
 * clicks to the mediation listeners. destroy always destroys the banner view, whether or not load
 * ran.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter.mediation

import android.app.Activity
import android.view.View
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidBannerLoadParamsV2
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.drabenex.xmediator.mediation.fairbid.utils.payoutCpm
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import java.lang.ref.WeakReference

internal class FairBidBannerAdapterV2(
    loadParams: FairBidBannerLoadParamsV2,
    private val activityWeakReference: WeakReference<Activity>,
) : BannerAdapter {

    private val placementId = loadParams.placementId
    /**
     * This prepared view is the one handed to mediation as the adapter's view.
     */
    private val bannerView = loadParams.bannerView
    override var loadListener: LoadableListener? = null
    override var showListener: AdapterShowListener? = null
    override var view: View? = null
    override var networkImpressionAware: Boolean = false

    override fun destroy() {
        XMediatorLogger.info(Category.fairBidCategory) { "BannerAdapterV2 destroy placementId: $placementId" }
        bannerView.destroy()
        view = null
    }

    override fun load() {
        XMediatorLogger.info(Category.fairBidCategory) { "BannerAdapterV2 load placementId: $placementId" }
        // The activity is only checked for being alive; it is not passed on to the view.
        val activity = activityWeakReference.get()
        if (activity != null) {
            bannerView.setBannerListener(bannerListener)
            view = bannerView
            // Reports the impression data already on the view, converted by toAdapterLoadInfo.
            loadListener?.onLoaded(bannerView.impressionData.toAdapterLoadInfo())
            showListener?.onShowed()
        } else {
            XMediatorLogger.info(Category.fairBidCategory) { "BannerAdapterV2 load activity not found placementId: $placementId" }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(errorName = "activity_not_found")
            )
            // On failure the view is destroyed and never exposed to mediation.
            bannerView.destroy()
            view = null
        }
    }

    /**
     * The listener is attached in load, so it only fires for views that passed the activity check.
     */
    private val bannerListener = object : BannerListener {
        override fun onShow(placementId: String, impressionData: ImpressionData) {
            XMediatorLogger.info(Category.fairBidCategory) {
                "BannerAdapterV2 onShow placementId: $placementId"
            }
            showListener?.onShowed()
        }

        // The request start is only logged; the request id is not used.
        override fun onRequestStart(placementId: String, requestId: String) {
            XMediatorLogger.info(Category.fairBidCategory) {
                "BannerAdapterV2 onRequestStart placementId: $placementId"
            }
        }

        override fun onLoad(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) {
                "BannerAdapterV2 onLoad placementId: $placementId"
            }
            // Impression data is read from the view at callback time, so each later load reports
            // whatever the view currently holds.
            loadListener?.onLoaded(bannerView.impressionData.toAdapterLoadInfo())
        }

        override fun onError(placementId: String, error: BannerError) {
            XMediatorLogger.error(Category.fairBidCategory) {
                errorMessage(placementId, error)
            }
            // The SDK's error message becomes the error name reported to mediation.
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorName = error.errorMessage))
        }

        override fun onClick(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) {
                "BannerAdapterV2 onClick placementId: $placementId"
            }
            showListener?.onClicked()
        }
    }
}

/**
 * Carries creativeId and demandSource, and puts payoutCpm in the extras map under "reported_ecpm".
 */
private fun ImpressionData.toAdapterLoadInfo() =
    AdapterLoadInfo(creativeId, demandSource, mapOf("reported_ecpm" to payoutCpm))
