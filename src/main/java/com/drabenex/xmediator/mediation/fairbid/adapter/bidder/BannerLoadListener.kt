/*
 * Receives FairBid banner callbacks for one bid request and turns them into the result that a
 * suspended getBids call is waiting on. A load resumes the shared continuation with a
 * BidderAdapterResponse built from the view's impression data. An error destroys the view and
 * resumes the continuation with a RequestFailed error. Request start is only logged, and show and
 * click do nothing.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter.bidder

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.drabenex.xmediator.mediation.fairbid.utils.findPartnerName
import com.drabenex.xmediator.mediation.fairbid.utils.payoutCpm
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.ads.banner.BannerView

/**
 * Holds the one view being loaded, the continuation created in the adapter's getBids, and the
 * adapter, whose bidderName and bidSlot it reads.
 */
internal class BannerLoadListener(
    private val bannerView: BannerView,
    private val safeContinuation: SafeContinuation<Either<AdapterLoadError, BidderAdapterResponse>>,
    private val adapter: FairBidBannerBidderAdapterV2
) : BannerListener {
    override fun onRequestStart(placementId: String, requestId: String) {
        XMediatorLogger.info(Category.fairBidCategory) { "${adapter.bidderName} onRequestStart: $placementId requestId: $requestId" }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        // NO-OP
    }

    override fun onClick(placementId: String) {
        // NO-OP
    }

    override fun onError(placementId: String, error: BannerError) {
        // A failed view never leaves this listener, so it is destroyed here before the error
        // resumes the caller.
        bannerView.destroy()
        val bidFailedError =
            AdapterLoadError.RequestFailed(reason = error.errorMessage ?: "unknown")
        safeContinuation.resume(bidFailedError.error())
    }

    override fun onLoad(placementId: String) {
        XMediatorLogger.info(Category.fairBidCategory) { "${adapter.bidderName} onLoad: $placementId impressionData: ${bannerView.impressionData}" }
        // The view's own impression data at load time supplies the price and auction details of
        // the bid.
        val bid = bidderAdapterResponse(placementId)
        safeContinuation.resume(bid.success())
    }

    private fun bidderAdapterResponse(placementId: String): BidderAdapterResponse {
        val bid: BidderAdapterResponse
        val view = bannerView
        val slot = adapter.bidSlot
        val impressionData = view.impressionData
        // The payout CPM is converted to Float, the type BidderAdapterResponse takes for its
        // price.
        val ecpm = impressionData.payoutCpm.toFloat()
        // The loaded view itself travels in the metadata under banner_view, next to the placement
        // id, so the view leaves this listener only inside the bid.
        val metadata = mutableMapOf<String, Any>("banner_view" to view, "placement_id" to placementId)
        // A null demand source is reported as the winner "unknown". The auction id is the
        // impression's requestId.
        val headerBiddingData = mapOf<String, Any>(
            "winner_partner_id" to (impressionData.demandSource ?: "unknown"),
            "auction_id" to impressionData.requestId,
        )
        // The partner name is resolved from the raw demand source, which may be null, together
        // with the adapter's slot.
        bid = BidderAdapterResponse(ecpm, metadata, headerBiddingData, slot.bidType, findPartnerName(impressionData.demandSource, slot))
        return bid
    }
}
