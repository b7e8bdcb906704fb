/*
 * Helpers for FairBid results: a partner name looked up from a bid slot, and impression data
 * turned into a CPM-priced FairBidResult.
 */
package com.drabenex.xmediator.mediation.fairbid.utils

import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidResult
import com.fyber.fairbid.ads.ImpressionData
import java.util.UUID

/**
 * A null partnerId is matched as an empty id; the result is null when bidPartners is null or no
 * partner matches.
 */
internal fun findPartnerName(partnerId: String?, bidSlot: BidSlot): String? {
    return bidSlot.bidPartners?.firstOrNull { it.id == (partnerId ?: "") }?.name
}

/**
 * Scales netPayout by 1000, so 0.0025 becomes 2.5.
 */
internal val ImpressionData.payoutCpm
    get() = this.netPayout * 1000.0

/**
 * internalImpressionId is random on each call, so results built from the same impression never share it.
 */
internal fun ImpressionData.toFairBidResult(placementId: String) =
    FairBidResult.Success(
        placementId = placementId,
        winningPartnerId = this.demandSource ?: "unknown",
        ecpm = this.payoutCpm,
        requestId = this.requestId,
        internalImpressionId = UUID.randomUUID().toString(),
        impressionData = this,
    )
