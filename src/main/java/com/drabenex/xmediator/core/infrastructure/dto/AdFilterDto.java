/*
 * Holds the optional ad_types and ad_spaces lists read from JSON; a list stays null when its key
 * is absent, and each getter returns it exactly as stored.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AdFilterDto {
    @SerializedName("ad_types")
    @Nullable
    private List<String> adTypes;
    @SerializedName("ad_spaces")
    @Nullable
    private List<String> adSpaces;

    @Nullable
    public final List<String> getAdSpaces() {
        return this.adSpaces;
    }

    @Nullable
    public final List<String> getAdTypes() {
        return this.adTypes;
    }
}
