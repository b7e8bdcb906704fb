package com.drabenex.xmediator.mediation.moloco.entities

/**
 * What one Moloco load asks for: the ad unit (placement) and the won bid's response, which Moloco
 * loads the ad from (null when there is none).
 */
data class MolocoLoadParams(
    val placement: String,
    val bidResponse: String? = null,
)
