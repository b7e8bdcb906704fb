/*
 * Carries one metric threshold read from JSON: a type, a metric window, a comparison operator and
 * a number, with getters for all of them except the type.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class MetricThresholdDto {
    @SerializedName("type")
    @NotNull
    private String type;
    @SerializedName("metric")
    @NotNull
    private MatcherWindowDTO metric;
    @SerializedName("operator")
    @NotNull
    private String operator;
    /**
     * Primitive, so a missing threshold key reads as 0.0.
     */
    @SerializedName("threshold")
    private double threshold;

    @NotNull
    public final MatcherWindowDTO getMetric() {
        return this.metric;
    }

    @NotNull
    public final String getOperator() {
        return this.operator;
    }

    public final double getThreshold() {
        return this.threshold;
    }
}
