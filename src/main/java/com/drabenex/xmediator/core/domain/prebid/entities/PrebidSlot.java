/*
 * Immutable pairing of an ad unit id with the BidSlot it belongs to; both values are set once by
 * the constructor and exposed as public final fields.
 */
package com.drabenex.xmediator.core.domain.prebid.entities;

import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot;

import org.jetbrains.annotations.NotNull;

public final class PrebidSlot {
    @NotNull public final String adUnitId;
    @NotNull public final BidSlot bidSlot;

    public PrebidSlot(
            @NotNull final String adUnitId,
            @NotNull final String placement,
            @NotNull final BidSlot bidSlot
    ) {
        this.adUnitId = adUnitId;
        this.bidSlot = bidSlot;
    }
}
