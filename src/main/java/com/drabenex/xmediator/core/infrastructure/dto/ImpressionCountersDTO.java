/*
 * Immutable JSON record of impression counters under short keys. It holds an optional nested
 * OpportunityDTO, an optional boxed pal value, a required ot long and a counter int; the two
 * primitives are always written, even when zero.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

// JSON
public final class ImpressionCountersDTO {

    public static final class Builder {
    }

    @SerializedName("opp")
    @Nullable
    private final OpportunityDTO opportunity;

    @SerializedName("pal")
    @Nullable
    private final Long pal;

    @SerializedName("ot")
    private final long ot;

    @SerializedName("counter")
    private final int counter;

    public ImpressionCountersDTO(@Nullable OpportunityDTO opportunity, @Nullable Long pal, long ot, int counter) {
        this.opportunity = opportunity;
        this.pal = pal;
        this.ot = ot;
        this.counter = counter;
    }
}
