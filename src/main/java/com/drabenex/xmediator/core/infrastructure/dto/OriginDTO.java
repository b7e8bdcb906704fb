/*
 * Immutable JSON record of an ad result's origin: a type plus lifecycle, waterfall and placement
 * identifiers, all strings.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

// JSON
public final class OriginDTO {

    @SerializedName("type")
    @NotNull
    private final String type;

    @SerializedName("lifecycle_id")
    @NotNull
    private final String lifecycleId;

    @SerializedName("waterfall_id")
    @NotNull
    private final String waterfallId;

    @SerializedName("placement_id")
    @NotNull
    private final String placementId;

    /**
     * All four are marked NotNull but stored without checks, so a null argument would be left out
     * of the JSON by default Gson output.
     */
    public OriginDTO(@NotNull String type, @NotNull String lifecycleId, @NotNull String waterfallId, @NotNull String placementId) {
        this.type = type;
        this.lifecycleId = lifecycleId;
        this.waterfallId = waterfallId;
        this.placementId = placementId;
    }
}
