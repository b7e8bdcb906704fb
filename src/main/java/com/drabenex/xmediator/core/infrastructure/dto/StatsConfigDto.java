/*
 * Reads stats settings from JSON and builds a SegmentationSessionConfig, taking defaults for
 * missing values.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.segmentation.stats.SegmentationSessionConfig;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatsConfigDto {
    @SerializedName(value = "max_rec")
    private int maxRecords;
    @SerializedName(value = "ret_sec")
    private int retentionSeconds;
    @SerializedName(value = "tfs")
    @Nullable
    private List<Long> timeFrames;
    @SerializedName(value = "iut_ms")
    @Nullable
    private Long installToUseMillis;

    @NotNull
    public final SegmentationSessionConfig toDomain() {
        // A null timeFrames or installToUseMillis falls back to SegmentationSessionConfig.DEFAULT.
        // The millisecond value is then raised to at least 1000, so 250 becomes 1000 and 5000
        // stays 5000. A missing max_rec or ret_sec stays 0.
        return new SegmentationSessionConfig(
                maxRecords,
                retentionSeconds,
                timeFrames != null ? timeFrames : SegmentationSessionConfig.DEFAULT.reportTimeframesSeconds,
                RangesKt.coerceAtLeast(installToUseMillis != null ? installToUseMillis : SegmentationSessionConfig.DEFAULT.intervalUpdateTimeMs, 1000L)
        );
    }
}
