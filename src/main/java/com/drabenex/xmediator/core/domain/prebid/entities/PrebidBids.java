/*
 * Pairs a list of server bid results with a list of client bid results; both lists are stored
 * exactly as given, without copying.
 */
package com.drabenex.xmediator.core.domain.prebid.entities;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PrebidBids {
    @NotNull public final List<ServerBidResult> bids;
    @NotNull public final List<ClientBidResult> slots;

    public PrebidBids(@NotNull final List<ServerBidResult> bids, @NotNull final List<ClientBidResult> slots) {
        this.bids = bids;
        this.slots = slots;
    }
}
