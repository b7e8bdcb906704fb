package com.drabenex.xmediator.core.domain.prebid.entities

/**
 * The params a network gives for a server-side auction (e.g. its buyer token).
 */
class ServerBidderAdapterResponse(val serverParams: Map<String, Any>)
