package com.drabenex.xmediator.mediation.vungle.entities

/**
 * What one Vungle load asks for: the placement, and the bid's ad markup when the ad was won in an
 * auction (null for a waterfall load).
 */
data class VungleLoadParams(
    val placementId: String,
    val adMarkup: String? = null,
)
