package com.drabenex.xmediator.core.domain.initialization.entities

/**
 * How a partner network takes part: in the waterfall only, or bidding on the client or the
 * server, or as a client-side aggregator of other networks.
 */
enum class AdapterMode {
    WATERFALL,
    CLIENT_BIDDING,
    SERVER_BIDDING,
    CLIENT_AGGREGATOR,
}
