package com.drabenex.xmediator.core.infrastructure.repositories

/** The names of the session's bidding partners (client and server bidding), as the init answer named them. */
internal class BidderCache {
    @Volatile
    var bidders: List<String> = emptyList()
        private set

    fun update(names: List<String>) {
        bidders = names
    }
}
