package com.drabenex.xmediator.mediation.applovin.internal

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * A MAX ad of one format that loads on request; the bidder waits for it and bids its price.
 */
interface AdSource {
    suspend fun awaitAd(): Either<AdapterLoadError, BidInfo>
}
