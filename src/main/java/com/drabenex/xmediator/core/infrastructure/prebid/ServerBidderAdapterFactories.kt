/*
 * Three factories each pick, for one ad format, which server bidder adapter a ServerBidderNetwork
 * creates.
 */
package com.drabenex.xmediator.core.infrastructure.prebid

import com.drabenex.xmediator.core.domain.prebid.ServerBidderAdapterFactory
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderNetwork

/** Server-auction bidders per ad format; rewarded ads bid as video. */
class BannerServerBidderAdapterFactory : ServerBidderAdapterFactory {
    /**
     * Banner placements get the network's banner server adapter.
     */
    override fun createServerBidderAdapter(network: ServerBidderNetwork) = network.createBannerServerBidderAdapter()
}

class InterstitialServerBidderAdapterFactory : ServerBidderAdapterFactory {
    override fun createServerBidderAdapter(network: ServerBidderNetwork) = network.createInterstitialServerBidderAdapter()
}

class RewardedServerBidderAdapterFactory : ServerBidderAdapterFactory {
    /**
     * Rewarded placements use the network's video adapter rather than one of their own.
     */
    override fun createServerBidderAdapter(network: ServerBidderNetwork) = network.createVideoServerBidderAdapter()
}
