/*
 * Shows a FairBid banner for one placement inside the caller's container and reports load, show
 * and click events to the mediation listeners. load claims the placement in the shared
 * BannerManager registry by registering the private listener. It then asks the SDK to place the
 * banner with refresh turned off, and the SDK's results reach that listener through BannerManager.
 * A result only counts as loaded when its request id matches the last bidding impression that
 * FairBidBannerBidderAdapter stored for the placement. destroy releases the registry entry and the
 * SDK banner only if load got past the claim step.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter.mediation

import android.app.Activity
import android.view.View
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.adapter.BannerManager
import com.drabenex.xmediator.mediation.fairbid.adapter.bidder.FairBidBannerBidderAdapter
import com.drabenex.xmediator.mediation.fairbid.domain.contract.FairBidCustomListener
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidBannerLoadParams
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidResult
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.drabenex.xmediator.mediation.fairbid.utils.toFairBidBannerSize
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.banner.BannerOptions
import java.lang.ref.WeakReference

internal class FairBidBannerAdapter(
    private val loadParams: FairBidBannerLoadParams,
    private val activityWeakReference: WeakReference<Activity>,
    private val bannerSize: BannerSize,
) : BannerAdapter {
    /**
     * placementId keys every shared lookup here: the BannerManager registry, its impressions map
     * and the bidder's last impression data.
     */
    private val placementId = loadParams.placementId
    /**
     * The container is both the view handed to mediation and the ViewGroup the SDK places the
     * banner into.
     */
    private val container = loadParams.viewGroup
    /**
     * loaded records that this instance registered a listener and requested a banner, so teardown
     * only undoes what this adapter set up.
     */
    private var loaded = false
    override var loadListener: LoadableListener? = null
    override var showListener: AdapterShowListener? = null
    override var view: View? = null
    override var networkImpressionAware: Boolean = false

    override fun destroy() {
        XMediatorLogger.info(Category.fairBidCategory) { "BannerAdapter destroy placementId: $placementId" }
        // If load was never called or was refused as already used, nothing is unregistered, so
        // another adapter's registration on the same placement is left alone.
        if (loaded) {
            BannerManager.unregisterListener(placementId)
            Banner.destroy(loadParams.placementId)
            view = null
        }
    }

    override fun load() {
        // Only one adapter may hold a placement at a time; a second load while a listener is still
        // registered fails with "already_used" and leaves loaded false.
        if (BannerManager.isListenerRegistered(placementId)) {
            XMediatorLogger.info(Category.fairBidCategory) { "BannerAdapter load already used placementId: $placementId" }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    errorName = "ALREADY_USED".lowercase()
                )
            )
        } else {
            XMediatorLogger.info(Category.fairBidCategory) { "BannerAdapter load placementId: $placementId" }
            view = container
            loaded = true
            // Registering before Banner.show means the SDK's results for this placement already
            // have a listener to reach.
            BannerManager.registerListener(listener, placementId)
            // The activity is held weakly; if it is gone the load fails at once. Otherwise the
            // banner is shown with refresh mode OFF and a size converted from the mediation
            // BannerSize.
            activityWeakReference.get()?.let { activity ->
                Banner.show(
                    placementId,
                    BannerOptions()
                        .placeInContainer(container)
                        .setRefreshMode(BannerOptions.RefreshMode.OFF)
                        .withSize(bannerSize.toFairBidBannerSize()),
                    activity
                )
            } ?: run {
                XMediatorLogger.info(Category.fairBidCategory) { "BannerAdapter load activity not found placementId: $placementId" }
                loadListener?.onFailedToLoad(
                    AdapterLoadError.RequestFailed(errorName = "activity_not_found")
                )
                // The failure path reverses the registration and the SDK banner and clears loaded,
                // so the placement can be loaded again.
                if (loaded) {
                    BannerManager.unregisterListener(placementId)
                    Banner.destroy(loadParams.placementId)
                    view = null
                    loaded = false
                }
            }
        }
    }

    /**
     * Receives the SDK events that BannerManager relays for this placement and turns them into
     * mediation callbacks.
     */
    private val listener = object : FairBidCustomListener {
        override fun onClick(placementId: String) {
            showListener?.onClicked()
        }

        override fun onAvailable(fairBidResult: FairBidResult.Success) {
            val bannerManager = BannerManager
            // Falls back to BannerManager's not-found value when no impression was saved; the
            // value is only used for logging.
            val impressionDataSave = bannerManager.impressions[placementId]
                ?: bannerManager.notFoundDataImpression
            XMediatorLogger.info(Category.fairBidCategory) {
                "BannerAdapter onAvailable placementId: $placementId impressionData: $impressionDataSave"
            }
            // When the bidder stored nothing for the placement, impressionDataLoad is null and the
            // result's request id is compared against null. For example, a stored bid with request
            // id r2 and a result carrying r1 fails with invalid_impression_data.
            val impressionDataLoad =
                FairBidBannerBidderAdapter.lastBiddingImpressionData[placementId]
            // Only a result that belongs to the last bidding request counts as loaded
            val isValidImpression =
                fairBidResult.impressionData.requestId == impressionDataLoad?.requestId
            XMediatorLogger.info(Category.fairBidCategory) {
                "BannerAdapter onAvailable placementId: $placementId isValidImpression: $isValidImpression"
            }
            if (isValidImpression) {
                // Banner.show has already put the banner in the container, so an accepted result
                // is reported as both loaded and shown.
                loadListener?.onLoaded(fairBidResult.loadInfo)
                showListener?.onShowed()
            } else {
                XMediatorLogger.info(Category.fairBidCategory) {
                    "BannerAdapter onFailedToLoad invalid_impression_data placementId: $placementId" +
                        " impressionDataSave: $impressionDataSave vs impressionDataLoad: ${fairBidResult.impressionData}"
                }
                loadListener?.onFailedToLoad(
                    AdapterLoadError.RequestFailed(errorName = "invalid_impression_data".lowercase())
                )
            }
        }

        override fun onUnavailable(fairBidResult: FairBidResult.Error) {
            // The error name is the reason's enum constant name in lower case.
            val errorName = fairBidResult.reason.name.lowercase()
            XMediatorLogger.info(Category.fairBidCategory) {
                "BannerAdapter onUnavailable placementId: $placementId errorName: $errorName"
            }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(errorName = errorName)
            )
        }
    }
}
