package com.drabenex.xmediator.core.domain.prebid.entities

import com.drabenex.xmediator.core.api.entities.InstanceResult
import com.drabenex.xmediator.core.api.entities.PrebiddingResults

/**
 * The bids taken before a waterfall: the bids the waterfall request carries and each bidder's
 * outcome as the app's prebidding callback reports it.
 */
data class BidResult(
    val prebidBids: PrebidBids,
    val instanceResults: List<InstanceResult> = emptyList(),
) {
    companion object {
        /** No bidder was asked. */
        @JvmField
        val NONE = BidResult(PrebidBids(emptyList(), emptyList()))
    }
}

fun BidResult.toPrebiddingResult(): PrebiddingResults = PrebiddingResults(instanceResults)
