/*
 * JSON holder for a time window, given as a timespan string plus an optional numeric value, both
 * read through getters.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// JSON
public final class TimeWindowDTO {

    @SerializedName("timespan")
    @NotNull
    private String timespan;

    /**
     * A boxed Long, so an absent value reads as null rather than 0.
     */
    @SerializedName("value")
    @Nullable
    private Long value;

    @NotNull
    public final String getTimespan() {
        return timespan;
    }

    @Nullable
    public final Long getValue() {
        return value;
    }
}
