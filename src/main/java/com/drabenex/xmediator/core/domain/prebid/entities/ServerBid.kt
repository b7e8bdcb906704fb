/*
 * A server-side bid reduced to the parameter map it carries.
 */
package com.drabenex.xmediator.core.domain.prebid.entities

data class ServerBid(
    val params: Map<String, Any>
)
