/*
 * Exposes a FairBid auto-refreshing banner placement as a BannerAdapter. load registers an
 * internal listener with BannerManager under the placement id, then calls Banner.show to render
 * into a FrameLayout sized from the dp banner size, passing the optional price floor as a custom
 * parameter. FairBid callbacks come back through that listener and are forwarded to loadListener
 * for availability and to showListener for show, click and impression. If a listener is already
 * registered for the placement id, the load fails at once, and destroy cleans up only after a load
 * that passed that check.
 */
package com.drabenex.xmediator.mediation.fairbid.postbid

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.adapter.BannerManager
import com.drabenex.xmediator.mediation.fairbid.domain.contract.FairBidCustomListener
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidResult
import com.drabenex.xmediator.mediation.fairbid.utils.dpToPx
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidPobCategory
import com.drabenex.xmediator.mediation.fairbid.utils.payoutCpm
import com.drabenex.xmediator.mediation.fairbid.utils.toAdapterImpressionInfo
import com.drabenex.xmediator.mediation.fairbid.utils.toFairBidBannerSize
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.banner.BannerOptions
import java.util.Locale

internal class FairBidPostbidBannerAdapter(
    private val loadParams: FairBidPostbidBannerLoadParams,
    private val activity: Activity,
    private val bannerSize: BannerSize
) : BannerAdapter {

    /**
     * Stays null until load passes the duplicate check; destroy sets it back to null.
     */
    override var view: View? = null
    override var networkImpressionAware = true

    override var loadListener: LoadableListener? = null
    override var showListener: AdapterShowListener? = null
    /**
     * Built when the adapter is created and sized in pixels from the dp banner size. It is both
     * the container FairBid renders into and the view this adapter exposes.
     */
    private val container: FrameLayout = FrameLayout(activity).apply {
        layoutParams = FrameLayout.LayoutParams(
            bannerSize.width.dpToPx(),
            bannerSize.height.dpToPx()
        )
    }
    private val placementId: String = loadParams.placementId
    private val priceFloor: String? = loadParams.priceFloor

    private val logTag: String = "BannerAdapter:Autorefresh"
    /**
     * Set in load, not by the show callback, and checked in destroy. An adapter whose load was
     * refused therefore never unregisters the listener, or destroys the banner, that another
     * adapter holds for the same placement id.
     */
    private var shown = false

    private val listener = object : FairBidCustomListener {

        override fun onAvailable(fairBidResult: FairBidResult.Success) {
            val impressionData = fairBidResult.impressionData
            XMediatorLogger.info(tags = Category.fairBidPobCategory) {
                "$logTag onAvailable placementId: $placementId impressionData: $impressionData"
            }
            loadListener?.onLoaded(fairBidResult.loadInfo)
        }

        override fun onUnavailable(fairBidResult: FairBidResult.Error) {
            // The enum constant name is lowercased with Locale.ROOT so the error name does not
            // depend on the device locale; a constant A_B is reported as a_b.
            val reason = fairBidResult.reason.name.lowercase(Locale.ROOT)
            XMediatorLogger.info(tags = Category.fairBidPobCategory) {
                "$logTag onUnavailable placementId: $placementId errorName: $reason"
            }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(errorName = reason)
            )
        }

        override fun onClick(placementId: String) {
            showListener?.onClicked()
        }

        override fun onShow(fairBidResult: FairBidResult.Success) {
            XMediatorLogger.info(tags = Category.fairBidPobCategory) {
                "$logTag onShow: placementId=${fairBidResult.placementId}, ecpm=${fairBidResult.ecpm}, " +
                        "winningPartnerId=${fairBidResult.winningPartnerId}, " +
                        "impressionDataEcpm=${fairBidResult.impressionData.payoutCpm}, " +
                        "impressionDataNetwork=${fairBidResult.impressionData.demandSource}"
            }
            showListener?.onShowed()
            // Each FairBid show callback reports both a show and a network impression built from
            // its impression data.
            showListener?.onNetworkImpression(
                fairBidResult.impressionData.toAdapterImpressionInfo()
            )
        }
    }

    override fun load() {
        // BannerManager holds listeners by placement id, so a second adapter for the same
        // placement fails with "already_used" instead of registering over the first.
        if (BannerManager.isListenerRegistered(placementId)) {
            XMediatorLogger.info(tags = Category.fairBidPobCategory) {
                "$logTag already used: $placementId"
            }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(errorName = "ALREADY_USED".lowercase(Locale.ROOT))
            )
            return
        }

        XMediatorLogger.info(tags = Category.fairBidPobCategory) {
            "$logTag loading: $placementId"
        }

        // view and shown are set before anything is registered, so any destroy after this point
        // unregisters and destroys the banner.
        view = container
        shown = true
        // The listener is registered before Banner.show so that callbacks triggered by the show
        // find it.
        BannerManager.registerListener(listener, placementId)
        Banner.show(
            loadParams.placementId,
            BannerOptions()
                .placeInContainer(container)
                .setRefreshMode(BannerOptions.RefreshMode.AUTO)
                .withSize(bannerSize.toFairBidBannerSize())
                .also {
                    // The floor is sent under floor_price only when the load params carry one.
                    priceFloor?.let { priceFloor ->
                        it.setCustomParameters(mapOf("floor_price" to priceFloor))
                    }
                },
            activity
        )
    }

    override fun destroy() {
        XMediatorLogger.info(tags = Category.fairBidPobCategory) {
            "$logTag destroy"
        }

        // Skipped when load never got past the duplicate check, leaving the other adapter's
        // registration in place.
        if (shown) {
            BannerManager.unregisterListener(placementId)
            Banner.destroy(loadParams.placementId)
            view = null
        }
    }
}
