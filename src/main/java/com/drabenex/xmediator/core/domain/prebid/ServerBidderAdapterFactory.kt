package com.drabenex.xmediator.core.domain.prebid

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderNetwork

/**
 * Makes the server-auction bidder of one ad format from a server bidder network.
 */
interface ServerBidderAdapterFactory {
    fun createServerBidderAdapter(network: ServerBidderNetwork): Either<AdapterLoadError, ServerBidderAdapter>
}
