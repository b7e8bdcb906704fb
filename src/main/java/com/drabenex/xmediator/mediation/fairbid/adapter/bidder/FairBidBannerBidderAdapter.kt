/*
 * Runs a FairBid banner bid. requestAd shows a banner with refresh off into a newly built
 * container. The outcome arrives through handleResult. On success, handleResult records the
 * impression data under the bid ID, hides the banner and resumes the continuation. The resumed
 * response carries the eCPM, a second fresh container and the winning partner's details. It then
 * unregisters the secondary listener for the placement, and errors are left to the base class.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter.bidder

import android.app.Activity
import android.widget.FrameLayout

import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.adapter.BannerManager
import com.drabenex.xmediator.mediation.fairbid.domain.contract.AdManagerContract
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidResult
import com.drabenex.xmediator.mediation.fairbid.utils.dpToPx
import com.drabenex.xmediator.mediation.fairbid.utils.findPartnerName
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.drabenex.xmediator.mediation.fairbid.utils.toFairBidBannerSize
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerOptions

import java.util.concurrent.ConcurrentHashMap

internal class FairBidBannerBidderAdapter(
    bidderConfiguration: BannerBidderConfiguration,
    private val activity: Activity,
) : FairBidBidderAdapter(bidderConfiguration) {

    private val bidId: String = bidderConfiguration.bidSlot.bidID
    private val bannerSize: BannerSize = bidderConfiguration.bannerSize
    private val biddingType = "BannerBidding"
    /**
     * BannerManager is used as a single shared object, so its impressions map and listeners are
     * common to every instance of this adapter.
     */
    private val bannerManager = BannerManager

    override fun requestAd(placementId: String) {
        XMediatorLogger.info(Category.fairBidCategory) { "$biddingType show placementId: $placementId" }

        // Refresh is turned off so each request yields a single bid result. The container comes
        // from createLayout and is not added to any view here.
        Banner.show(
            placementId,
            BannerOptions()
                .placeInContainer(createLayout())
                .setRefreshMode(BannerOptions.RefreshMode.OFF)
                .withSize(bannerSize.toFairBidBannerSize()),
            activity
        )
    }

    override fun getAdManager(): AdManagerContract = bannerManager

    /**
     * When no impression is stored for the placement, this falls back to notFoundDataImpression,
     * so the result is never null.
     */
    override fun getImpressionData(placementId: String): ImpressionData =
        (bannerManager.impressions[placementId] ?: bannerManager.notFoundDataImpression)
            .also {
                XMediatorLogger.info(Category.fairBidCategory) { "$biddingType impressionData: $it" }
            }

    override fun getBidderName(): String = biddingType

    /**
     * Always false, so this bidder never reports an ad as already available for a placement.
     */
    override fun isAvailable(placementId: String): Boolean = false

    override fun handleResult(
        bidResult: FairBidResult,
        safeContinuation: SafeContinuation<Either<AdapterLoadError, BidderAdapterResponse>>,
    ) {
        when (bidResult) {
            is FairBidResult.Success -> {
                // The map lives in the companion object, so it is shared by all instances. A later
                // success for the same bid ID overwrites the earlier entry.
                lastBiddingImpressionData[bidSlot.bidID] = bidResult.impressionData

                XMediatorLogger.info(Category.fairBidCategory) { "$biddingType hide bidId: $bidId" }
                // Hides by bid ID before the response is handed back.
                Banner.hide(bidId)

                // Each createLayout call builds a new FrameLayout, so the view_group passed on is
                // a different container from the one the banner was shown into. The request ID is
                // sent as the auction ID.
                val response = BidderAdapterResponse(
                    ecpm = bidResult.ecpm.toFloat(),
                    localParams = mapOf(
                        "placement_id" to bidResult.placementId,
                        "view_group" to createLayout(),
                    ),
                    serverParams = mapOf(
                        "winner_partner_id" to bidResult.winningPartnerId,
                        "auction_id" to bidResult.requestId,
                    ),
                    type = bidSlot.bidType,
                    trackName = findPartnerName(bidResult.winningPartnerId, bidSlot),
                )
                safeContinuation.resume(success(response))
                // This runs after the continuation has resumed, so later banner events for this
                // placement no longer reach the secondary listener.
                bannerManager.unregisterSecondaryListener(bidResult.placementId)
            }

            is FairBidResult.Error -> super.handleResult(bidResult, safeContinuation)
        }
    }

    private fun createLayout() = FrameLayout(activity).apply {
        // Width and height are given in dp by bannerSize and converted with dpToPx. For example, a
        // 320 by 50 size becomes pixel dimensions for the current screen.
        layoutParams = FrameLayout.LayoutParams(bannerSize.width.dpToPx(), bannerSize.height.dpToPx())
    }

    companion object {
        /**
         * ConcurrentHashMap allows bids finishing on different threads to write without extra
         * locking.
         */
        internal val lastBiddingImpressionData = ConcurrentHashMap<String, ImpressionData>()
    }
}
