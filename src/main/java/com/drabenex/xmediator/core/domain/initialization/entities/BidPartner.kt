package com.drabenex.xmediator.core.domain.initialization.entities

/**
 * A bidding partner named in a bid slot.
 */
data class BidPartner(val id: String, val name: String)
