/*
 * Wraps a FairBid BannerView so that the mediation layer fetches one banner per load() call, with
 * auto refresh off and the floor price sent as a custom parameter. load() builds a new BannerView,
 * attaches the shared listener, destroys the previous banner and exposes the new one through view.
 * The SDK then drives the listener, which turns load, error, show and click events into calls on
 * loadListener and showListener. Both listeners are read only when a callback fires, so they must
 * be set before events arrive.
 */
package com.drabenex.xmediator.mediation.fairbid.postbid

import android.app.Activity
import android.view.View
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidPobCategory
import com.drabenex.xmediator.mediation.fairbid.utils.payoutCpm
import com.drabenex.xmediator.mediation.fairbid.utils.toAdapterImpressionInfo
import com.drabenex.xmediator.mediation.fairbid.utils.toFairBidBannerSize
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerView

internal class FairBidManualRefreshBannerAdapter(
    loadParams: FairBidPostbidBannerLoadParams,
    private val activity: Activity,
    private val bannerSize: BannerSize,
) : BannerAdapter{

    private val placementId = loadParams.placementId
    private val floorPrice = loadParams.priceFloor

    /**
     * Holds the banner most recently created by load(), so that the next load() or destroy() can
     * release it.
     */
    private var bannerView: BannerView? = null

    override var view: View? = null

    override var showListener: AdapterShowListener? = null

    override var loadListener: LoadableListener? = null

    /**
     * Starts as true; onShow forwards the network impression to showListener.
     */
    override var networkImpressionAware: Boolean = true

    /**
     * This single listener instance is attached to every BannerView that load() creates.
     */
    private val listener = object : BannerListener {
        override fun onRequestStart(placementId: String, requestId: String) {
            XMediatorLogger.debug(Category.fairBidPobCategory) { "BannerAdapter:ManualRefresh onRequestStart placementId: $placementId requestId: $requestId" }
        }

        override fun onLoad(placementId: String) {
            XMediatorLogger.info(Category.fairBidPobCategory) { "BannerAdapter:ManualRefresh onLoad placementId: $placementId" }
            // Impression data is read from the current bannerView. If it is missing, creativeId
            // and subNetwork are null and extras is an empty map.
            loadListener?.onLoaded(
                AdapterLoadInfo(
                    creativeId = bannerView?.impressionData?.creativeId,
                    subNetwork = bannerView?.impressionData?.demandSource,
                    extras = bannerView?.impressionData?.let { mapOf("reported_ecpm" to it.payoutCpm) }
                        ?: emptyMap(),
                )
            )
        }

        override fun onError(placementId: String, error: BannerError) {
            XMediatorLogger.info(Category.fairBidPobCategory) { "BannerAdapter:ManualRefresh onUnavailable placementId: $placementId errorName: $error" }
            // If the BannerError has no failure, errorName is null.
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    errorName = error.failure?.name
                )
            )
        }

        override fun onShow(placementId: String, impressionData: ImpressionData) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "BannerAdapter:ManualRefresh onShow: placementId=$placementId, ecpm=${impressionData.payoutCpm}, " +
                        "winningPartnerId=${impressionData.networkInstanceId}, impressionDataEcpm=${
                            impressionData.payoutCpm
                        }, impressionDataNetwork=${impressionData.demandSource}"
            }
            showListener?.onShowed()
            // The show is reported first, then the impression info converted from the SDK's
            // impression data.
            showListener?.onNetworkImpression(impressionData.toAdapterImpressionInfo())
        }

        override fun onClick(placementId: String) {
            XMediatorLogger.debug(Category.fairBidPobCategory) { "BannerAdapter:ManualRefresh onClick: placementId=$placementId" }
            showListener?.onClicked()
        }
    }

    /**
     * Releases only the latest banner. If load() was never called, nothing is destroyed.
     */
    override fun destroy() {
        XMediatorLogger.debug(Category.fairBidPobCategory) { "BannerAdapter:ManualRefresh destroy" }
        bannerView?.destroy()
    }

    override fun load() {
        XMediatorLogger.info(Category.fairBidPobCategory) { "BannerAdapter:ManualRefresh load" }
        val banner = BannerView(activity, placementId)
        banner.setBannerListener(listener)
        // The old banner is destroyed only after its replacement exists and has the listener
        // attached. The field is then reassigned, so the adapter holds one banner at a time.
        bannerView?.destroy()
        bannerView = banner
        this.view = banner
        // Auto refresh is disabled; new banners are requested explicitly through load()
        val options = BannerOptions()
            .setRefreshMode(BannerOptions.RefreshMode.OFF)
            .withSize(bannerSize.toFairBidBannerSize())
        // Sends the priceFloor from the load params under the key floor_price.
        options.setCustomParameters(mapOf("floor_price" to floorPrice))
        banner.load(options)
    }
}
