/*
 * Bridges the secondary-listener callbacks of the ad manager for interstitial and rewarded
 * placements to the shared handleResult of FairBidBidderAdapter. On availability it reads the
 * impression data for the slot's bid id and converts it with toFairBidResult before handing it on.
 * On unavailability it hands on an Error. Either way handleResult resumes the waiting getBids call
 * and unregisters this listener.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter.bidder

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.mediation.fairbid.domain.contract.FairBidCustomListener
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidResult
import com.drabenex.xmediator.mediation.fairbid.domain.entities.Reason
import com.drabenex.xmediator.mediation.fairbid.utils.toFairBidResult

internal class BidderLoadListener(
    private val adapter: FairBidBidderAdapter,
    private val safeContinuation: SafeContinuation<Either<AdapterLoadError, BidderAdapterResponse>>,
) : FairBidCustomListener {
    override fun onAvailable(fairBidResult: FairBidResult.Success) {
        val impressionData = adapter.getImpressionData(adapter.bidSlot.bidID)
        with(impressionData.toFairBidResult(adapter.bidSlot.bidID)) {
            adapter.handleResult(this, safeContinuation)
        }
    }

    override fun onUnavailable(fairBidResult: FairBidResult.Error) {
        // Every unavailability maps to Reason.OTHER, which handleResult lowercases into the
        // errorName "other".
        adapter.handleResult(FairBidResult.Error(adapter.bidSlot.bidID, Reason.OTHER), safeContinuation)
    }
}
