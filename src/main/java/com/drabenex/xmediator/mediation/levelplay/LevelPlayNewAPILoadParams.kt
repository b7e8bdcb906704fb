package com.drabenex.xmediator.mediation.levelplay

/**
 * What one LevelPlay ad request of the new (ad unit) API takes: the LevelPlay ad unit, the price floor (CPM) it may
 * not fill under, and the APS bidding answer to hand the SDK first; either may be null.
 */
data class LevelPlayNewAPILoadParams(
    val levelPlayAdUnitId: String,
    val priceFloor: Double?,
    val biddingPayload: String?,
)
