/*
 * Read-only JSON holder that names a time window and an optional product ad matcher. It exposes
 * them through getters and does not map them to a domain type.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// JSON
public final class MatcherWindowDTO {

    @SerializedName("name")
    @NotNull
    private String name;

    @SerializedName("window")
    @NotNull
    private TimeWindowDTO window;

    /**
     * An absent matcher key leaves this null, so callers of getMatcher must handle that case.
     */
    @SerializedName("matcher")
    @Nullable
    private ProductAdFilterDto matcher;

    @Nullable
    public final ProductAdFilterDto getMatcher() {
        return matcher;
    }

    @NotNull
    public final String getName() {
        return name;
    }

    @NotNull
    public final TimeWindowDTO getWindow() {
        return window;
    }
}
