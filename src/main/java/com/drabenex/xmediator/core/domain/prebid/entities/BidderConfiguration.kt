package com.drabenex.xmediator.core.domain.prebid.entities

import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot

/**
 * What a network needs to bid for a fullscreen slot.
 */
open class BidderConfiguration(
    val bidSlot: BidSlot,
    val consent: ConsentConfiguration,
)
