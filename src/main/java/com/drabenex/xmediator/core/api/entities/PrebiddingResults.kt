package com.drabenex.xmediator.core.api.entities

/**
 * The outcome of a load's prebidding round, one result per bidding instance, in bid order.
 */
data class PrebiddingResults(val instanceResults: List<InstanceResult>)
