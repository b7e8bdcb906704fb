package com.drabenex.xmediator.core.api.entities

/**
 * Settings of one SDK start. placementIds, when given, limits the placements the init request
 * asks for.
 */
data class InitSettings @JvmOverloads constructor(
    val userProperties: UserProperties? = null,
    val consentInformation: ConsentInformation? = null,
    val clientVersion: String? = null,
    val placementIds: List<String>? = null,
    val test: Boolean = false,
    val verbose: Boolean = false,
)
