/*
 * Immutable frequency-capping snapshot written under short keys. It holds the time since the first
 * ad, plus an optional time since the last ad, an optional show count and an optional map of floor
 * CPM per network.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

// JSON
public final class FrequencyCappingDTO {

    @SerializedName("tsfa")
    private final long timeSinceFirstAd;

    @SerializedName("tsla")
    @Nullable
    private final Long timeSinceLastAd;

    @SerializedName("sc")
    @Nullable
    private final Integer showCount;

    @SerializedName("fcpm")
    @Nullable
    private final Map<String, Float> floorCpmByNetwork;

    /**
     * The raw LinkedHashMap is stored unchecked as Map<String, Float>. Callers must supply String
     * keys and Float values, or a ClassCastException appears only when entries are read as Float.
     */
    @SuppressWarnings("unchecked")
    public FrequencyCappingDTO(long timeSinceFirstAd, @Nullable Long timeSinceLastAd, @Nullable Integer showCount, @Nullable LinkedHashMap floorCpmByNetwork) {
        this.timeSinceFirstAd = timeSinceFirstAd;
        this.timeSinceLastAd = timeSinceLastAd;
        this.showCount = showCount;
        this.floorCpmByNetwork = floorCpmByNetwork;
    }
}
