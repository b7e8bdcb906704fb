/*
 * Holds per-ad-type stats for one timeframe under short Gson keys; TimeframeStatsDto.Mapper fills
 * it from session stats, putting the ECPM sum into cpm and the duration sum into viewTime.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class StatsEntryDto {
    @SerializedName(value = "imp")
    private final int impressions;
    @SerializedName(value = "cpm")
    private final double cpm;
    @SerializedName(value = "cls")
    @Nullable
    private final Integer closes;
    @SerializedName(value = "vt")
    @Nullable
    private final Long viewTime;

    public StatsEntryDto(int impressions, double cpm, @Nullable Integer closes, @Nullable Long viewTime) {
        this.impressions = impressions;
        this.cpm = cpm;
        this.closes = closes;
        this.viewTime = viewTime;
    }
}
