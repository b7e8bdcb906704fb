package com.drabenex.xmediator.core.api.entities

/**
 * The networks started together with the SDK, one result each.
 */
data class MediationResult(val networks: List<NetworkInitResult>)
