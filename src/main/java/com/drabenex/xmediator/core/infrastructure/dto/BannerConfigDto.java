/*
 * Maps the banner viewability JSON block into a ViewabilityConfiguration. Missing optional values
 * are filled either from the DEFAULT configuration or from min_view_time.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration;
import com.drabenex.xmediator.core.domain.banner.ViewabilityThreshold;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerConfigDto {

    /**
     * Primitive, so a missing min_view_time reads as 0, and nothing replaces it with a default.
     */
    @SerializedName("min_view_time")
    private long minViewTime;
    @SerializedName("interval")
    @Nullable
    private Long interval;
    @SerializedName("min_view_perc")
    @Nullable
    private Float minViewPercent;
    @SerializedName("min_view_points")
    @Nullable
    private Long minViewPoints;
    @SerializedName("use_network_callback")
    @Nullable
    private Boolean useNetworkCallback;
    @SerializedName("view_error_threshold")
    @Nullable
    private Long viewErrorThreshold;
    @SerializedName("close_error_threshold")
    @Nullable
    private Long closeErrorThreshold;

    @NotNull
    public final ViewabilityConfiguration toDomain() {
        ViewabilityConfiguration defaultSettings = ViewabilityConfiguration.Companion.getDEFAULT();
        long timeDuration = this.minViewTime;
        Long intervalValue = this.interval;
        // A missing interval takes the default configuration's interval rather than 0.
        long intervalDuration = intervalValue != null ? intervalValue.longValue() : defaultSettings.getInterval();
        ViewabilityThreshold minViewSize;
        Long points = this.minViewPoints;
        Float percent = this.minViewPercent;
        // Points win over percentage: with min_view_points 50 and min_view_perc 0.5 both set, the
        // threshold is Points(50). The default minimum visible area is used only when neither key
        // is present.
        if (points != null) {
            long pointsValue = points;
            minViewSize = new ViewabilityThreshold.Points(pointsValue);
        } else if (percent != null) {
            float percentValue = percent;
            minViewSize = new ViewabilityThreshold.Percentage(percentValue);
        } else {
            minViewSize = defaultSettings.getMinVisibleArea();
        }

        Boolean networkCallback = this.useNetworkCallback;
        // A missing use_network_callback means false, not the value from the defaults.
        boolean useNetworkCallbacks = networkCallback != null ? networkCallback.booleanValue() : false;
        Long viewErrorThresh = this.viewErrorThreshold;
        Long closeErrorThresh = this.closeErrorThreshold;
        // Both error thresholds fall back to min_view_time, not to the defaults. For example,
        // min_view_time 1000 with no view_error_threshold gives a view error threshold of 1000.
        return new ViewabilityConfiguration(
                timeDuration,
                intervalDuration,
                minViewSize,
                useNetworkCallbacks,
                viewErrorThresh != null ? viewErrorThresh.longValue() : this.minViewTime,
                closeErrorThresh != null ? closeErrorThresh.longValue() : this.minViewTime
        );
    }
}
