/*
 * Plugs FairBid rewarded ads into the shared bidding flow of FairBidBidderAdapter. Requests,
 * availability checks and impression data go through the SDK's Rewarded calls for the given
 * placement id. RewardedManager is the manager on which getBids registers and handleResult
 * unregisters the secondary listener. RewardedBidding names this bidder in request logs.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter.bidder

import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.mediation.fairbid.adapter.RewardedManager
import com.drabenex.xmediator.mediation.fairbid.domain.contract.AdManagerContract
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Rewarded

internal class FairBidRewardedBidderAdapter(bidderConfiguration: BidderConfiguration) : FairBidBidderAdapter(bidderConfiguration) {
    private val bidderName = "RewardedBidding"

    private val adManager = RewardedManager

    override fun requestAd(placementId: String) {
        Rewarded.request(placementId)
    }

    override fun getBidderName(): String = bidderName

    override fun getAdManager(): AdManagerContract = adManager

    override fun getImpressionData(placementId: String): ImpressionData {
        return Rewarded.getImpressionData(placementId)
    }

    override fun isAvailable(placementId: String): Boolean {
        return Rewarded.isAvailable(placementId)
    }
}
