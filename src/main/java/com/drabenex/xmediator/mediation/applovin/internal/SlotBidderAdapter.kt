/*
 * Adapts any AdSource to the BidderAdapter contract for one BidSlot: getBids waits for the
 * source's ad and turns its bid info into a BidderAdapterResponse, passing load errors through
 * unchanged.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse

class SlotBidderAdapter(val source: AdSource, val slot: BidSlot) : BidderAdapter {
    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> =
        when (val result = source.awaitAd()) {
            is Either.Error -> result.error.error()
            is Either.Success -> {
                val bid = result.value
                // The source itself, not the bid, goes under cached_ad; the network name fills
                // both winner_partner_id and the last argument, and the slot supplies the bid
                // type.
                BidderAdapterResponse(
                    bid.price,
                    mapOf("cached_ad" to source),
                    mapOf("winner_partner_id" to bid.networkName),
                    slot.bidType,
                    bid.networkName
                ).success()
            }
        }
}
