/*
 * Plugs FairBid interstitials into the shared bidding flow of FairBidBidderAdapter. Requests,
 * availability checks and impression data go through the SDK's Interstitial calls for the given
 * placement id. InterstitialManager is the manager on which getBids registers and handleResult
 * unregisters the secondary listener. InterstitialBidding names this bidder in request logs.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter.bidder

import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.mediation.fairbid.adapter.InterstitialManager
import com.drabenex.xmediator.mediation.fairbid.domain.contract.AdManagerContract
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial

internal class FairBidInterstitialBidderAdapter(bidderConfiguration: BidderConfiguration) : FairBidBidderAdapter(bidderConfiguration) {
    private val bidderName = "InterstitialBidding"
    private val adManager = InterstitialManager

    override fun requestAd(placementId: String) {
        Interstitial.request(placementId)
    }

    override fun getBidderName(): String = bidderName

    override fun getAdManager(): AdManagerContract = adManager

    override fun getImpressionData(placementId: String): ImpressionData {
        return Interstitial.getImpressionData(placementId)
    }

    override fun isAvailable(placementId: String): Boolean {
        return Interstitial.isAvailable(placementId)
    }
}
