/*
 * Pairs a prebid slot with its client bid outcome, either an InstanceError or a ClientBid, and the
 * latency measured for it.
 */
package com.drabenex.xmediator.core.domain.prebid.entities

import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.Latency

data class ClientBidResult(
    val configuration: PrebidSlot,
    val value: Either<InstanceError, ClientBid>,
    val latency: Latency
)
