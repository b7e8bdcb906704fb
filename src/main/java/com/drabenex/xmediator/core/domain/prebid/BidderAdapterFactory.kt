package com.drabenex.xmediator.core.domain.prebid

import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork

/**
 * Makes the device-side bidder of one ad format from a client bidder network, for a bid slot of
 * the init answer.
 */
interface BidderAdapterFactory {
    suspend fun createBidderAdapter(
        network: ClientBidderNetwork,
        settings: BidSlot,
        consent: ConsentConfiguration,
    ): Either<AdapterLoadError, BidderAdapter>
}
