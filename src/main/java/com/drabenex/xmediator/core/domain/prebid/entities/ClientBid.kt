/*
 * A client-side bid: an eCPM that may be absent, plus parameters.
 */
package com.drabenex.xmediator.core.domain.prebid.entities

data class ClientBid(
    val ecpm: Float?,
    val params: Map<String, Any>
)
