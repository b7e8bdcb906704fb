/*
 * Builds client bidder adapters for rewarded placements by asking the network for its video bidder
 * adapter.
 */
package com.drabenex.xmediator.core.infrastructure.prebid

import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.prebid.BidderAdapterFactory
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration

/** Rewarded ads bid as the networks' video format. */
class RewardedPrebidAdapterProvider : BidderAdapterFactory {
    /**
     * The slot settings and the consent go together into one BidderConfiguration, the only
     * argument the network's factory method receives.
     */
    override suspend fun createBidderAdapter(network: ClientBidderNetwork, settings: BidSlot, consent: ConsentConfiguration) =
        network.createVideoBidderAdapter(BidderConfiguration(settings, consent))
}
