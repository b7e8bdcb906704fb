package com.drabenex.xmediator.core.domain.initialization.entities

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/**
 * One client-bidding slot of a network: the id the network knows it by, the ad type, and
 * optionally the creative kind and the partners that bid in it.
 */
data class BidSlot(
    val bidID: String,
    val adType: AdType,
    val bidType: BidType? = null,
    val bidPartners: List<BidPartner>? = null,
)
